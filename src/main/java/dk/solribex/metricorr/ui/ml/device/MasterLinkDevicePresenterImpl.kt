/*
 * Drives the device screen for a connected MasterLink. It loads the device's system info, then
 * builds three LiveData streams for the view: connection status, device actions and general
 * actions. Each stream first replays the value cached by an earlier run and then emits a freshly
 * computed one. Device actions get a click listener or null depending on account type, connection
 * type and IO board type. The RMU status check starts a measurement on the device, polls it until
 * done and passes the result to the result screen. setView must run before getData, and getData
 * must finish before an RMU check, because these rely on view, navigator and systemInfo.
 */
package dk.solribex.metricorr.ui.ml.device

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dk.solribex.metricorr.App
import dk.solribex.metricorr.NavGraphDirections
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.api.customer.CustomerResponse
import dk.solribex.metricorr.data.bluetooth.Command
import dk.solribex.metricorr.data.bluetooth.info.ConnectionType
import dk.solribex.metricorr.data.bluetooth.info.IOBoardType
import dk.solribex.metricorr.data.bluetooth.info.SystemInfoResponse
import dk.solribex.metricorr.data.model.measurement.SingleMeasurement
import dk.solribex.metricorr.data.model.rmu.RMUResult
import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnection
import dk.solribex.metricorr.domain.database.BinaryMeasurementDao
import dk.solribex.metricorr.domain.database.CurrentUserDao
import dk.solribex.metricorr.domain.database.MasterLinkConfigurationDao
import dk.solribex.metricorr.domain.database.UserDao
import dk.solribex.metricorr.domain.event.EventBus
import dk.solribex.metricorr.domain.event.ml.test_server_connection.TestServerConnectionEvent
import dk.solribex.metricorr.domain.repository.LoginRepository
import dk.solribex.metricorr.ui.MasterLinkConnectionPresenter
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment
import dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceView.DeviceAction
import dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceView.DeviceConnectionStatus
import dk.solribex.metricorr.utils.ActivityCallbacks
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.context.unloadKoinModules
import timber.log.Timber

class MasterLinkDevicePresenterImpl(
        context: Context,
        val masterLinkConfigurationDao: MasterLinkConfigurationDao,
        val masterLinkConnection: MasterLinkConnection
) : MasterLinkConnectionPresenter<MasterLinkDeviceView>(
        GlobalContext.get().koin.get(),
        context
), MasterLinkDevicePresenter, KoinComponent {
    /**
     * Assigned only in getData. Reading it earlier, for example from performRMUStatusCheck, throws
     * because it is lateinit.
     */
    private lateinit var systemInfo: SystemInfoResponse
    /**
     * These caches outlive a single getData call, so a repeated load shows the last known values
     * at once instead of an empty screen.
     */
    private var cachedConnectionStatus: DeviceConnectionStatus? = null
    private var cachedDeviceActions: List<DeviceAction>? = null
    var cachedGeneralDeviceActions: List<DeviceAction>? = null
    /**
     * Written by the event-bus collector started in setView. Read when the test-server action's
     * subtitle is built, so a success only shows up after the device actions are rebuilt.
     */
    var lastSuccessfulTestServerConnection: TestServerConnectionEvent.Success? = null
    private var testServerConnectionJob: Job? = null

    /**
     * Each read runs both DAO lookups again inside runBlocking, which blocks the calling thread
     * until the user row is returned.
     */
    private val user
        get() = runBlocking {
            getKoin().get<UserDao>().getUser(
                    getKoin().get<CurrentUserDao>().getCurrentUser().username
            )
        }

    override fun setView(v: MasterLinkDeviceView, navigator: NavController) {
        view = v
        this.navigator = navigator
        superviseConnection()

        // The collector lives until viewModelScope is cancelled or setView runs again, which
        // replaces it with a new one. drop(1) discards the first element the bus flow delivers, so
        // only later successes are recorded.
        testServerConnectionJob?.cancel()
        testServerConnectionJob = viewModelScope.launch(Dispatchers.IO) {
            getKoin().get<EventBus>().bus.asFlow()
                    .drop(1)
                    .filterIsInstance<TestServerConnectionEvent.Success>()
                    .collect { lastSuccessfulTestServerConnection = it }
        }
    }

    override fun getData() {
        masterLinkScope.launch(Dispatchers.Main) {
            // System info is fetched first and stored in the field, because all three builders and
            // the later RMU check read it.
            systemInfo = withContext(Dispatchers.IO) { fetchSystemInfo() }
            val connectionStatus = getConnectionStatus(coroutineContext, systemInfo)
            val deviceActions = getDeviceActions(coroutineContext, systemInfo)
            val generalDeviceActions = getGeneralDeviceActions(coroutineContext)
            // The phone's location is sent to the device as a separate child on IO, so the view can
            // get its LiveData streams without waiting for it.
            launch(Dispatchers.IO) {
                updateGnssLocation()
            }
            view.showConnectionStatus(connectionStatus)
            view.showDeviceActions(deviceActions)
            view.showGeneralDeviceActions(generalDeviceActions)
        }
    }

    override fun onClickSystemInfo() {
        navigator.navigate(
                NavGraphDirections.actionGlobalMasterLinkSystemInfoFragment()
        )
    }

    /**
     * The liveData builder runs this block only once the returned LiveData gets an active
     * observer. The cached value is emitted before the slower buildConnectionStatus call, and each new result
     * replaces the cache.
     */
    private suspend fun getConnectionStatus(coroutineContext: CoroutineContext, systemInfo: SystemInfoResponse) = liveData(Dispatchers.IO + coroutineContext) {
        val user = getKoin().get<UserDao>().getUser(
                getKoin().get<CurrentUserDao>().getCurrentUser().username
        )

        // If we have something cached, init with that. User will be notified of new status later.
        cachedConnectionStatus?.let { this.emit(it) }

        emit(withContext(Dispatchers.IO) { buildConnectionStatus(user, systemInfo) }.also {
            cachedConnectionStatus = it
        })
    }

    /**
     * Each action is enabled by a non-null listener. Example: a NORMAL account on WIRED with a
     * VL100 board gets all four listeners. A CELLULAR connection with a board outside the list
     * gets only the test-server listener.
     */
    private suspend fun getDeviceActions(coroutineContext: CoroutineContext, systemInfo: SystemInfoResponse) = liveData(coroutineContext + Dispatchers.IO) {
        cachedDeviceActions?.let {
            this.emit(it)
        }

        Timber.d("ConnectionType: ${systemInfo.connectionType}, BoardType: ${systemInfo.ioBoardType}")

        val isNormalAccount = user.customer.accountType == CustomerResponse.AccountType.NORMAL
        val isWired = systemInfo.connectionType == ConnectionType.WIRED
        val isCellular = systemInfo.connectionType == ConnectionType.CELLULAR
        val isCorrectBoard = systemInfo.ioBoardType in listOf(
                IOBoardType.ICL,
                IOBoardType.ICL_C,
                IOBoardType.VL100,
                IOBoardType.TRM
        )

        val deviceActions = listOf(
                DeviceAction(
                        R.drawable.ic_test_server_connection,
                        context.getString(R.string.TEST_SERVER_CONNECTION),
                        lastSuccessfulTestServerConnection?.let {
                            // The pattern gives day.month, hour:minute in the device's default
                            // zone and locale. Without a recorded success, the plain description
                            // is shown instead.
                            DateTimeFormatter.ofPattern("dd.MM, HH:mm")
                                    .withLocale(Locale.getDefault())
                                    .withZone(ZoneId.systemDefault())
                                    .let {
                                        context.getString(
                                                R.string.LAST_SUCCESSFULL_CONNECTION_FORMATTED,
                                                it.format(lastSuccessfulTestServerConnection!!.result.time)
                                        )
                                    }
                        } ?: context.getString(R.string.TEST_SERVER_CONNECTION_DESCRIPTION),
                        isNormalAccount.let {
                            // Testing the server requires a NORMAL account and a WIRED or CELLULAR
                            // connection. Before the test runs, a confirmation dialog warns that
                            // it may take a long time.
                            if (it && (isWired || isCellular))
                                View.OnClickListener {
                                    noticeUserOfTimeConsumingAction(
                                            this@MasterLinkDevicePresenterImpl,
                                            R.string.TEST_SERVER_CONNECTION,
                                            R.string.TEST_SERVER_CONNECTION_CAN_TAKE_A_LONG_TIME_MESSAGE,
                                            { navigateToTestServerConnection() }
                                    )
                                }
                            else null
                        }
                ),
                DeviceAction(
                        R.drawable.ic_single_measurement,
                        context.getString(R.string.SINGLE_MEASUREMENT),
                        context.getString(R.string.SINGLE_MEASUREMENT_DESCRIPTION),
                        isCorrectBoard.let {
                            if (it)
                                View.OnClickListener {
                                    navigator.navigate(
                                            NavGraphDirections.actionGlobalPerformSingleMeasurementFragment()
                                    )
                                }
                            else null
                        }
                ),
                DeviceAction(
                        R.drawable.ic_data_logging,
                        context.getString(R.string.DATA_LOGGING),
                        context.getString(R.string.DATA_LOGGING_DESCRIPTION),
                        isCorrectBoard.let {
                            if (it)
                                View.OnClickListener {
                                    navigator.navigate(
                                            NavGraphDirections.actionGlobalLoggerActionFragment()
                                    )
                                }
                            else null
                        }
                ),
                DeviceAction(
                        R.drawable.ic_rmu_status_check,
                        context.getString(R.string.RMU_STATUS_CHECK),
                        context.getString(R.string.RMU_STATUS_CHECK_DESCRIPTION),
                        (isNormalAccount && (isWired || isCellular) && isCorrectBoard).let {
                            if (it)
                                View.OnClickListener {
                                    // The clicked View is passed on to DeviceActionCheck
                                    // together with the system info captured when the list was
                                    // built.
                                    viewModelScope.launch { DeviceActionCheck(systemInfo, it, this@MasterLinkDevicePresenterImpl)() }
                                }
                            else null
                        }
                )
        )

        // The list is cached before it is emitted, so the next getData replays exactly this list
        // first.
        this.emit(deviceActions.also { cachedDeviceActions = it })
    }

    /**
     * The dialog is built on the activity that ActivityCallbacks reports as active. If none is
     * active, the non-null assertion throws. The function runs only on PROCEED, and Cancel just
     * dismisses the dialog.
     */
    internal fun noticeUserOfTimeConsumingAction(
            presenter: MasterLinkDevicePresenterImpl,
            title: Int,
            message: Int,
            function: () -> Unit
    ) {
        (getKoin().get<ActivityCallbacks>().activeActivity!!).let {
            AlertDialog.Builder(it)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(presenter.context.getString(R.string.PROCEED)) { _, _ -> function() }
                    .setNeutralButton(android.R.string.cancel, null)
                    .show()
        }
    }

    /**
     * The measurement count is a LiveData keyed by the logged-in username and the MasterLink
     * title. Transformations.map rebuilds the general actions every time that count changes, and
     * emitSource forwards those rebuilds to this stream.
     */
    private suspend fun getGeneralDeviceActions(coroutineContext: CoroutineContext) = liveData(Dispatchers.IO + coroutineContext) {
        cachedGeneralDeviceActions?.let {
            this.emit(it)
        }

        val measurementsCount = getKoin().get<BinaryMeasurementDao>().getBinaryMeasurementsCount(
                getKoin().get<LoginRepository>().getUser()!!.username,
                connection.masterLink.title.toString()
        )
        val user = getKoin().get<UserDao>().getUser(
                getKoin().get<CurrentUserDao>().getCurrentUser().username
        )

        emitSource(
                Transformations.map(measurementsCount) {
                    GeneralDeviceActionsMap(this@MasterLinkDevicePresenterImpl, user).apply(it)
                }
        )
    }

    override fun onDeviceActionClicked(action: DeviceAction) {}

    /**
     * The outer withContext returns at once with the launched Job. The clearing itself runs in
     * masterLinkScope and is not awaited.
     */
    suspend fun onClickClearMeasurements() = withContext(Dispatchers.IO) {
        masterLinkScope.launch(Dispatchers.IO) { ClearMeasurementsAction(this@MasterLinkDevicePresenterImpl)() }
    }

    suspend fun onClickExportMeasurements(syncView: View) = withContext(Dispatchers.IO) {
        masterLinkScope.launch(Dispatchers.IO) { exportMeasurementsShare() }
    }

    private fun syncMeasurements(presenter: MasterLinkDevicePresenterImpl, view: View) {
        presenter.masterLinkScope.launch { presenter.syncMeasurements(view) }
    }

    fun onClickSyncMeasurements(syncView: View) {
        // The view's Fragment context is preferred. If the view is not a Fragment, or its context
        // is null, the tapped View's context is used.
        val context = ((view as? Fragment)?.context ?: syncView.context)
        MaterialAlertDialogBuilder(context)
                .setTitle(R.string.SYNC_MEASUREMENTS)
                .setMessage(R.string.SYNC_MEASUREMENTS_MESSAGE)
                .setPositiveButton(android.R.string.ok) { _, _ -> syncMeasurements(this, syncView) }
                .setNeutralButton(android.R.string.cancel, null)
                .show()
    }

    fun onClickRMUStatusCheck() {
        // Navigation happens only after performRMUStatusCheck resumes with a result. If the check
        // ends without resuming, the result screen is never opened.
        masterLinkScope.launch(Dispatchers.Main) {
            navigator.navigate(
                    NavGraphDirections.actionGlobalRMUResultFragment(
                            performRMUStatusCheck()
                    )
            )
        }
    }

    /**
     * The work runs as a child launched on the caller's context. The continuation is resumed only
     * when a readable measurement is obtained while it is still active.
     */
    private suspend fun performRMUStatusCheck() = suspendCancellableCoroutine<RMUResult> { cancellableContinuation ->
        CoroutineScope(cancellableContinuation.context).launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) { navigator.navigate(
                    NavGraphDirections.actionGlobalProgressIndicatorDialogFragment(
                            R.drawable.ic_bottom_sheet_rmu,
                            R.string.PERFORMING_MEASUREMENT,
                            R.string.PERFORMING_MEASUREMENT_DESCRIPTION,
                            R.string.CANCEL,
                            PerformRmuCancelListener(this@launch),
                            ProgressIndicatorDialogFragment.ButtonStyle.NEUTRAL,
                            true
                    )
            ) }

            // ICL_C boards first get up to five attempts to set the R and Z values. The loop stops
            // at the first OK, and the measurement goes ahead even if none succeed.
            if (systemInfo.ioBoardType == IOBoardType.ICL_C) {
                for (attempt in 0 until 5) {
                    val randZResponse = withContext(Dispatchers.IO) {
                        setRandZResult()
                    }
                    if (randZResponse.rpl == Command.SetLCRandZValue.Response.State.OK)
                        break
                }
            }

            // Up to five starts are tried, and an OK ends the loop. If the fifth attempt returns a
            // state other than OK or ERROR, the code falls through to polling.
            for (x in 0 until 5) {
                if (!cancellableContinuation.isActive) break
                val setMeasurementStatus = connection.performNewMeasurement().ret
                if (setMeasurementStatus == Command.PerformNewMeasurement.Response.State.OK) break
                // An error on the last attempt aborts the check
                if (setMeasurementStatus == Command.PerformNewMeasurement.Response.State.ERROR && x == 4) {
                    // Any exception from showing the error or posting the runnable is caught here.
                    // The runnable fires 1500 ms later on the main looper.
                    runCatching {
                        view.showError(
                                MasterLinkConnection.MasterLinkConnectionError.UnknownError(
                                        getKoin().get<App>().getString(R.string.ERROR_PERFORMING_MEASUREMENT)
                                )
                        )

                        Handler(Looper.getMainLooper()).postDelayed(
                                PopBackStackRunnable(this@MasterLinkDevicePresenterImpl),
                                1500
                        )
                    }
                    return@launch
                }
            }

            // Poll for the measurement result once a second, keeping the latest readable value
            val newMeasurementResponse = run {
                var measurement: SingleMeasurement? = null
                // There are at most 60 polls with 1000 ms between them, so about a minute at most.
                // DONE breaks out without waiting. Each poll overwrites measurement, so an
                // unreadable last response leaves it null, and the launch then ends without
                // resuming.
                for (x in 0 until 60) {
                    if (!cancellableContinuation.isActive) break
                    val getMeasurementResponse = connection.getNewMeasurement(false)
                    measurement = getMeasurementResponse.measurementReadable?.let {
                        SingleMeasurement(Instant.now().toEpochMilli(), it)
                    }
                    if (getMeasurementResponse.state == Command.GetNewMeasurement.Response.State.DONE)
                        break

                    delay(1000)
                }

                measurement
            } ?: return@launch

            if (cancellableContinuation.isActive) {
                cancellableContinuation.resume(RMUResult(newMeasurementResponse))
            }
        }.invokeOnCompletion {
            if (cancellableContinuation.isActive) cancellableContinuation.cancel()
        }
    }

    override fun onCleared() {
        // Observation stops, then the connection's Koin module is unloaded and cleared once.
        // Clearing the field keeps a second onCleared from unloading it again.
        connection.observe(null)

        getKoin().get<App>().apply {
            connectionModule?.let {
                unloadKoinModules(it)
                connectionModule = null
            }
        }

        connection.let {
            // The disconnect runs on a new standalone scope, not tied to this presenter's
            // lifetime, so it can finish after the presenter has been cleared.
            CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) { ConnectionCloseAction(it)() }
        }

        super.onCleared()
    }
}
