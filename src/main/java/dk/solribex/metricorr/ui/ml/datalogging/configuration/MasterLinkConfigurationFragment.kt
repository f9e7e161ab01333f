/*
 * Shows the master link's system information as a list and lets the user save and run a single
 * measurement. Loading starts on every resume, on pull-to-refresh and from the reload button.
 * loadData puts the Epoxy controller into its loading state, clears the rows and asks the
 * presenter, which answers through showData or showError of MasterLinkConfigurationView. The
 * presenter gets this view and the nav controller in onActivityCreated, before the list and
 * buttons are wired up.
 */
package dk.solribex.metricorr.ui.ml.datalogging.configuration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.bluetooth.info.IOBoardType
import dk.solribex.metricorr.data.model.hardware.TwoLineText
import dk.solribex.metricorr.ui.BannerOwner
import dk.solribex.metricorr.ui.CardItemDecoration
import dk.solribex.metricorr.utils.findBannerOwner

import dk.solribex.metricorr.databinding.FragmentMasterLinkConfigurationBinding

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.KoinComponent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class MasterLinkConfigurationFragment : Fragment(), MasterLinkConfigurationView, KoinComponent {
    private lateinit var epoxyController: MasterLinkConfigurationEpoxyController
    private val binding get() = FragmentMasterLinkConfigurationBinding.bind(requireView())
    /**
     * Koin's viewModel delegate resolves the presenter lazily, so the same ViewModel instance
     * outlives configuration changes while the fragment lives.
     */
    private val presenter: MasterLinkConfigurationPresenterImpl by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onClickReload is a property set at construction, so it already exists when the
        // controller is created here.
        epoxyController = MasterLinkConfigurationEpoxyController(onClickReload)
    }

    // A measurement needs an enabled probe channel or an IO board that can measure on its own
    private val onClickSaveAndPerformSingleMeasurement = View.OnClickListener {
        lifecycleScope.launch(Dispatchers.IO) {
            // A missing sysInfo or channel counts as disabled, so the check falls through to the
            // next case.
            if (presenter.sysInfo?.channel1?.isEnabled ?: false) {
                presenter.onClickSaveAndPerformSingleMeasurement()
                return@launch
            }
            if (presenter.sysInfo?.channel2?.isEnabled ?: false) {
                presenter.onClickSaveAndPerformSingleMeasurement()
                return@launch
            }

            // A null board type is not in the list, so with no enabled channel and no such board
            // the failure banner is shown.
            if (presenter.sysInfo?.ioBoardType in listOf(IOBoardType.TRM, IOBoardType.VL100)) {
                presenter.onClickSaveAndPerformSingleMeasurement()
                return@launch
            }

            (activity as? BannerOwner)?.banner(BannerOwner.BannerStyle.FAILURE, getString(R.string.NO_PROBE_CONFIGURATION))?.show()
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launchWhenResumed {
            loadData()
        }
    }
    private val onClickReload = View.OnClickListener {
        loadData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_master_link_configuration, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.setView(this, findNavController())
        setupUI()
    }

    private fun setupUI() {
        setupEpoxyRecyclerView()
        binding.swipeRefreshLayout.setOnRefreshListener({ loadData() })
        binding.saveAndPerformMeasurementBtn.setOnClickListener(onClickSaveAndPerformSingleMeasurement)
    }

    private fun setupEpoxyRecyclerView() {
        binding.epoxyRecycler.setController(epoxyController)
        binding.epoxyRecycler.addItemDecoration(CardItemDecoration(R.dimen.content_spacing_half, R.dimen.content_spacing_quarter, R.layout.epoxy_binding_hardware_cell))
        binding.epoxyRecycler.setItemSpacingRes(R.dimen.content_spacing_normal)
    }

    private fun loadData() {
        epoxyController.setIsLoading(true, R.string.FETCHING_LOG_CONFIG)
        // Passing null makes the controller build no hardware rows until showData supplies new
        // ones.
        epoxyController.setData(null)
        presenter.getData()
    }

    override fun showData(data: List<TwoLineText>) {
        // Stops the pull-to-refresh spinner that a swipe started, before the loaded rows replace
        // the loader.
        binding.swipeRefreshLayout.isRefreshing = false
        epoxyController.setIsLoading(false, null)
        epoxyController.setData(data)
    }

    override fun showError(throwable: Throwable) {
        Timber.e(throwable)
        binding.swipeRefreshLayout.isRefreshing = false
        epoxyController.setIsLoading(false, null)
        epoxyController.setData(epoxyController.currentData)
        // Logs the full throwable and shows its localized message in a failure banner, with blank
        // text when the throwable has no message.
        findBannerOwner()?.banner(BannerOwner.BannerStyle.FAILURE, throwable.localizedMessage ?: "")?.show()
    }
}
