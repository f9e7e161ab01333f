/*
 * Hosts the system info list. onCreate builds the Epoxy controller and schedules a load for when
 * the fragment is resumed, and onActivityCreated binds the presenter and configures the recycler.
 * The presenter's answers arrive through showData or showError. The controller is created before
 * the view exists, so the resume-time load and the later recycler setup both use the same
 * instance.
 */
package dk.solribex.metricorr.ui.ml.systeminfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.EpoxyRecyclerView
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.model.hardware.TwoLineText
import dk.solribex.metricorr.ui.BannerOwner
import dk.solribex.metricorr.ui.CardItemDecoration
import dk.solribex.metricorr.utils.findBannerOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Shows the system info of the connected MasterLink as a list of cells.
 */
class MasterLinkSystemInfoFragment : Fragment(), MasterLinkSystemInfoView {

    private val presenter: MasterLinkSystemInfoPresenterImpl by viewModel()
    private lateinit var epoxyController: MasterLinkSystemInfoEpoxyController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        epoxyController = MasterLinkSystemInfoEpoxyController()
        // launchWhenResumed holds the load until the RESUMED state, which comes after
        // onActivityCreated has attached the presenter's view and the recycler. Because it is
        // started from onCreate and the block does not suspend, it runs once per fragment
        // instance, not on every resume.
        lifecycleScope.launchWhenResumed {
            loadData()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_master_link_system_info, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        presenter.setView(this, findNavController())
        setupUI()
    }


    private fun setupUI() {
        setupEpoxyRecyclerView()
    }

    private fun setupEpoxyRecyclerView() {
        // view!! relies on onCreateView having already returned the inflated layout, which is the
        // case by the time onActivityCreated runs.
        view!!.findViewById<EpoxyRecyclerView>(R.id.epoxyRecycler).setController(epoxyController)
        view!!.findViewById<EpoxyRecyclerView>(R.id.epoxyRecycler).addItemDecoration(CardItemDecoration(R.dimen.content_spacing_half, R.dimen.content_spacing_quarter, R.layout.epoxy_binding_hardware_cell))
        view!!.findViewById<EpoxyRecyclerView>(R.id.epoxyRecycler).setItemSpacingRes(R.dimen.content_spacing_normal)
    }


    private fun loadData() {
        epoxyController.setIsLoading(true, R.string.FETCHING_SYSTEM_INFO)
        // Setting null data rebuilds the list with no hardware cells, so stale entries disappear
        // while the loading message shows.
        epoxyController.setData(null)
        presenter.getData()
    }

    override fun showData(data: List<TwoLineText>) {
        epoxyController.setIsLoading(false, null)
        epoxyController.setData(data)
    }

    override fun showError(throwable: Throwable) {
        Timber.e(throwable)
        // If no banner owner is found, the error is only logged.
        findBannerOwner()?.banner(
            BannerOwner.BannerStyle.FAILURE, throwable.localizedMessage
        )?.show()
    }
}
