/*
 * Shows the user's Bluetooth devices in an Epoxy list and offers a button that syncs or exports
 * stored measurements. onCreate builds the list controller and schedules the first load, and
 * onActivityCreated binds the presenter to this view before the list and sync button are wired.
 * loadData shows a loading state and asks the presenter for data, and the presenter answers
 * through showData or showError. The sync button watches the pending measurement count and picks
 * its label and action from the user's account type.
 */
package dk.solribex.metricorr.ui.devices

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.work.WorkInfo
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dk.solribex.metricorr.R
import dk.solribex.metricorr.App
import dk.solribex.metricorr.data.api.customer.CustomerResponse
import dk.solribex.metricorr.data.model.device.Device
import dk.solribex.metricorr.data.model.user.User
import dk.solribex.metricorr.domain.database.BinaryMeasurementDao
import dk.solribex.metricorr.domain.repository.LoginRepository
import dk.solribex.metricorr.domain.repository.MasterLinkRepository
import dk.solribex.metricorr.ui.BannerOwner
import dk.solribex.metricorr.utils.ActivityCallbacks
import dk.solribex.metricorr.utils.ensureBluetoothPermissionsBlocking
import dk.solribex.metricorr.utils.findBannerOwner
import dk.solribex.metricorr.databinding.FragmentDevicesBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Covers the Bluetooth calls below; loadData requests permissions at runtime before it asks the
 * presenter for data.
 */
@SuppressLint("MissingPermission")
class DevicesFragment : Fragment(), DevicesView {

    /**
     * Koin's viewModel delegate keeps the presenter in this fragment's ViewModelStore, so setView
     * must bind the current view and NavController again whenever the activity is created.
     */
    private val presenter: DevicesPresenterImpl by viewModel()

    private val noDevicesFoundConfig = DevicesEpoxyController.NoDevicesFoundConfig(troubleShootingClick = {
        presenter.onClickTroubleshootingBasics()
    })

    /**
     * Assigned in onCreate, which runs before setupRecyclerView and loadData read it.
     */
    private lateinit var controller: DevicesEpoxyController

    private var pendingCount: LiveData<*>? = null

    private var shownData: LiveData<DevicesView.Data>? = null

    private val onClickSignOut = View.OnClickListener {
        presenter.onClickSignOut()
    }

    /**
     * Runs the same load as swipe-to-refresh, but does not clear the list first.
     */
    private val onClickReload = View.OnClickListener {
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller = DevicesEpoxyController(
            requireContext(),
            ::onConnectClicked, noDevicesFoundConfig, onClickSignOut, onClickReload
        )

        // The block runs once the fragment first reaches RESUMED, which is after onActivityCreated
        // has bound the presenter and the view lifecycle exists.
        lifecycleScope.launchWhenResumed {
            loadData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_devices, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must come before setupUI and any load, because the presenter reports results back
        // through this view.
        presenter.setView(this, findNavController())
        setupUI()
    }

    private fun setupUI() {
        setupRecyclerView()
        setupSyncMeasurementsButton()
    }

    private fun setupSyncMeasurementsButton() {

        // With no logged-in user, the button keeps its layout defaults.
        val user = getKoin().rootScope.get<LoginRepository>().getUser()

        user?.let {

            // Each new count rebuilds the enabled state, label and listener, and the observer is
            // removed when the view is destroyed.
            pendingCount?.removeObservers(viewLifecycleOwner)
            getKoin().rootScope.get<BinaryMeasurementDao>().getBinaryMeasurementsCount(user.username).also { pendingCount = it }.observe(viewLifecycleOwner) { total ->

                requireView().syncPendingMeasurementsBtn.isEnabled = total > 0

                // This when is exhaustive over both account types. For example, a NORMAL user with
                // 3 pending measurements gets the formatted sync text with 3, and with 0 gets the
                // "nothing to sync" text.
                val text = when (user.customer.accountType) {
                    CustomerResponse.AccountType.NORMAL -> if (total < 1) getString(R.string.NO_PENDING_MEASUREMENTS_TO_SYNC) else getString(
                        R.string.SYNC_MEASUREMENTS_DESCRIPTION_FORMATTED, total
                    )

                    CustomerResponse.AccountType.NO_DATA -> if (total < 1) getString(R.string.NO_PENDING_MEASUREMENTS_TO_EXPORT) else getString(
                        R.string.EXPORT_MEASUREMENTS_DESCRIPTION_FORMATTED, total
                    )
                }

                val onClickListener = when (user.customer.accountType) {
                    CustomerResponse.AccountType.NORMAL -> if (total < 1) null else View.OnClickListener {
                        scheduleSyncAllMeasurements(user)
                    }
                    CustomerResponse.AccountType.NO_DATA -> if (total < 1) null else View.OnClickListener {
                        exportAllMeasurements()
                    }
                }

                requireView().syncPendingMeasurementsBtn.text = text
                // A null listener clears any earlier action, which matches the button being
                // disabled at a count of 0.
                requireView().syncPendingMeasurementsBtn.setOnClickListener(onClickListener)
            }
        }
    }

    private fun scheduleSyncAllMeasurements(user: User) {

        // Runs only after the user confirms the dialog below.
        fun sync() {

            lifecycleScope.launch {

                // Spin info icon
                val animation = ObjectAnimator.ofFloat(
                    requireView().syncPendingMeasurementsInfoIcon,
                    "rotation",
                    0f,
                    360f
                ).apply {
                    duration = 2000
                    // 100 repeats means 101 turns of 2000 ms, so the icon spins for about 202 s
                    // unless the sync cancels it first.
                    repeatCount = 100
                }
                animation.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator?) {}
                    override fun onAnimationEnd(animator: Animator?) {}
                    // Resets the icon to upright, because cancelling would otherwise leave it at a
                    // partial angle.
                    override fun onAnimationCancel(animator: Animator?) {
                        requireView().syncPendingMeasurementsInfoIcon.rotation =
                            0f
                    }

                    override fun onAnimationRepeat(animator: Animator?) {}
                })

                // Start syncing...
                val syncAllMeasurements: LiveData<WorkInfo> =
                    getKoin().rootScope.get<MasterLinkRepository>().scheduleSyncAllMeasurements()
                // This observer is tied to the fragment view's lifecycle.
                syncAllMeasurements.observe(viewLifecycleOwner) { workInfo: WorkInfo? ->
                    workInfo?.let {
                        // Work states that are neither RUNNING nor finished cause no change here.
                        if (workInfo.state === WorkInfo.State.RUNNING) {
                            requireView().syncPendingMeasurementsBtn.isEnabled = false
                            animation.start()
                        } else if (workInfo.state.isFinished) {
                            animation.cancel()
                            requireView().syncPendingMeasurementsBtn.isEnabled = true
                            // Rebuilds the label and listener so they reflect the count after the
                            // sync.
                            setupSyncMeasurementsButton()
                        }
                    }
                }
            }
        }

        // The neutral button has no listener, so it only dismisses the dialog.
        MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.SYNC_MEASUREMENTS)
            .setMessage(R.string.SYNC_MEASUREMENTS_MESSAGE)
            .setPositiveButton(android.R.string.ok) { _, _ -> sync() }
            .setNeutralButton(
                android.R.string.cancel, null
            ).show()
    }

    private fun exportAllMeasurements() {
        // The share intent comes from a new MasterLinkRepository, not the Koin instance. If no
        // activity is active, nothing is started.
        lifecycleScope.launch(context = Dispatchers.Main) {
            val shareIntent = MasterLinkRepository().getExportAllMeasurementsShareIntent()
            getKoin().rootScope.get<ActivityCallbacks>().activeActivity?.startActivity(
                Intent.createChooser(
                    shareIntent,
                    getKoin().rootScope.get<App>().getString(R.string.EXPORT_VIA)
                )
            )
        }
    }

    private fun loadData() {
        // Launched in the view's scope, so the load is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val adapter = BluetoothAdapter.getDefaultAdapter()
            adapter.ensureBluetoothPermissionsBlocking(requireActivity())
            // Disabled while loading; showData turns swipe-to-refresh back on once the data is no
            // longer loading.
            requireView().swipeRefreshLayout.isEnabled = false
            controller.setData(DevicesView.Data.emptyLoading)
            presenter.getData()
        }
    }

    private fun setupRecyclerView() {
        requireView().epoxyRecycler.setController(controller)
        requireView().epoxyRecycler.setItemSpacingRes(R.dimen.content_spacing_normal)
        requireView().swipeRefreshLayout.setOnRefreshListener {
            // The cleared list is replaced by the loading state as soon as loadData runs.
            controller.setData(DevicesView.Data.empty)
            loadData()
        }
    }

    private fun onConnectClicked(device: Device<*>) {
        presenter.onClickConnectDevice(device)
    }


    override fun showData(data: LiveData<DevicesView.Data>) {
        // runOnUiThread lets the presenter call this from any thread. runCatching swallows
        // failures such as requireView throwing after the view is gone.
        activity?.runOnUiThread {
            runCatching {
                requireView().swipeRefreshLayout.isRefreshing = false
                // Observed with the view as owner, and each call replaces the observer on the
                // LiveData shown before.
                shownData?.removeObservers(viewLifecycleOwner)
                shownData = data
                data.observe(viewLifecycleOwner) { data ->
                    Timber.d("isLoading: ${data.isLoading}")
                    requireView().swipeRefreshLayout.isEnabled = !data.isLoading
                    controller.setData(data)
                }
            }
        }
    }

    override fun showError(throwable: Throwable) {
        runCatching {
            requireView().swipeRefreshLayout.isRefreshing = false
            Timber.e(throwable)
            // The return inside the inline runCatching leaves showError without a banner when the
            // throwable has no message. Otherwise the failure banner dismisses itself after 5000
            // ms.
            findBannerOwner()?.banner(
                BannerOwner.BannerStyle.FAILURE,
                throwable.localizedMessage ?: return,
                BannerOwner.BannerOptions.Builder()
                    .dismissAfterMillis(5000).build()
            )?.show()
        }
    }
}

// The views of fragment_devices, read from the fragment's root view through its view binding.
private val View.syncPendingMeasurementsBtn get() = FragmentDevicesBinding.bind(this).syncPendingMeasurementsBtn
private val View.syncPendingMeasurementsInfoIcon get() = FragmentDevicesBinding.bind(this).syncPendingMeasurementsInfoIcon
private val View.swipeRefreshLayout get() = FragmentDevicesBinding.bind(this).swipeRefreshLayout
private val View.epoxyRecycler get() = FragmentDevicesBinding.bind(this).epoxyRecycler
