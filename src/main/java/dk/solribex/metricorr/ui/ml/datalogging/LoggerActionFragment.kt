/*
 * Shows the list of logger actions. The fragment creates its Epoxy controller in onCreate, then in
 * onActivityCreated binds the presenter, requests data and attaches the controller to the
 * recycler. The presenter answers through showData or showError. Every list change goes through
 * the controller's setData, while failures are logged and shown in a banner from the nearest
 * banner owner, if there is one.
 */
package dk.solribex.metricorr.ui.ml.datalogging

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.EpoxyRecyclerView
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.model.log.LoggerActions
import dk.solribex.metricorr.ui.BannerOwner
import dk.solribex.metricorr.ui.CardItemDecoration
import dk.solribex.metricorr.utils.findBannerOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class LoggerActionFragment : Fragment(), LoggerActionView {

    /**
     * Obtained through Koin's viewModel delegate, so the presenter is scoped as a ViewModel and
     * outlives configuration changes that recreate the fragment.
     */
    private val presenter: LoggerActionPresenterImpl by viewModel()
    /**
     * Created in onCreate, before onActivityCreated calls loadData and setupUI; reading it earlier
     * would throw because it is lateinit.
     */
    private lateinit var epoxyController: LoggerActionEpoxyController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        epoxyController = LoggerActionEpoxyController()

        lifecycleScope.launchWhenResumed {}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_logger_action, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view and nav controller are handed to the presenter before loadData asks it for
        // data.
        presenter.setView(this, findNavController())
        loadData()
        setupUI()
    }

    private fun setupUI() {
        setupEpoxyRecyclerView()
    }

    private fun setupEpoxyRecyclerView() {
        requireView().findViewById<EpoxyRecyclerView>(R.id.epoxyRecycler).setController(epoxyController)
        requireView().findViewById<EpoxyRecyclerView>(R.id.epoxyRecycler).addItemDecoration(CardItemDecoration(R.dimen.content_spacing_half, R.dimen.content_spacing_quarter, R.layout.group_divider_small, R.layout.epoxy_binding_logger_action))
        requireView().findViewById<EpoxyRecyclerView>(R.id.epoxyRecycler).setItemSpacingRes(R.dimen.divider_small)
    }

    private fun loadData() {
        // Passing null data makes the controller build no action group until showData supplies
        // real actions.
        epoxyController.setIsLoading(true, R.string.FETCHING_LOG_UNREAD_COUNT)
        epoxyController.setData(null)

        presenter.getData()
    }

    override fun showData(data: LoggerActions) {
        epoxyController.setIsLoading(false, null)
        epoxyController.setData(data)
    }

    override fun showError(throwable: Throwable) {
        Timber.e(throwable)

        // Both calls are null-safe: with no banner owner found, or no banner returned, the error
        // is only logged.
        findBannerOwner()?.banner(BannerOwner.BannerStyle.FAILURE, throwable.localizedMessage)?.show()
    }
}
