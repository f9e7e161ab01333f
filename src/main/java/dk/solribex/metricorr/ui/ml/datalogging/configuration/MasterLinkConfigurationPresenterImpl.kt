/*
 * Presents the datalogging configuration of a connected device: getData fetches system info,
 * measurement setup and user on the IO dispatcher, then hands them to showSettings.
 * getBoardComponents and getSettingsComponents build the rows, and each tappable row opens a
 * picker with a listener built from this presenter. The selected* fields hold pending choices;
 * they are null until set, and while null the device's current value is shown and nothing is
 * saved. onClickSaveAndPerformSingleMeasurement writes pending choices back, checks the probes
 * against the cached sysInfo, then runs a cancellable single measurement. setView must run first,
 * because every row action and the save flow navigate through navigator.
 */
package dk.solribex.metricorr.ui.ml.datalogging.configuration

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import dk.solribex.metricorr.App
import dk.solribex.metricorr.NavGraphDirections
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.api.customer.CustomerResponse
import dk.solribex.metricorr.data.bluetooth.Command
import dk.solribex.metricorr.data.bluetooth.info.ConnectionType
import dk.solribex.metricorr.data.bluetooth.info.SystemInfoResponse
import dk.solribex.metricorr.data.model.hardware.TwoLineText
import dk.solribex.metricorr.data.model.log.LogAction
import dk.solribex.metricorr.data.model.user.User
import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnection
import dk.solribex.metricorr.domain.database.MasterLinkConfigurationDao
import dk.solribex.metricorr.ui.MasterLinkConnectionPresenter
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment
import dk.solribex.metricorr.utils.ActivityCallbacks
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.get

class MasterLinkConfigurationPresenterImpl(context: Context, internal val masterLinkConfigurationDao: MasterLinkConfigurationDao)
    : MasterLinkConnectionPresenter<MasterLinkConfigurationView>(GlobalContext.get().koin.get<MasterLinkConnection>(), context),
    MasterLinkConfigurationPresenter, KoinComponent
{
    // Pending sampling interval; used only when both this and the unit below are non-null.
    var selectedSamplingIntervalDuration: Int? = null
    var selectedSamplingIntervalDurationTimeUnit: TimeUnit? = null
    var selectedLoggingMode: ConnectionType? = null
    // Cached by getData and read by the save flow for the probe check; null until getData's first
    // fetch returns.
    var sysInfo: SystemInfoResponse? = null

    override fun setView(v: MasterLinkConfigurationView, navigator: NavController) {
        this.view = v
        // Stored before superviseConnection runs; every row action and the save flow navigate
        // through it.
        this.navigator = navigator
        superviseConnection()
    }

    fun getBoardComponents(response: SystemInfoResponse): List<TwoLineText> {
        return response.toHardware(connection)
    }

    fun getSettingsComponents(user: User, info: SystemInfoResponse, measurementSetup: Command.GetServerConnectAndMeasurementSetup.Response, samplingIntervalTimeUnit: TimeUnit) : List<TwoLineText> = listOf (
        getSamplingComponent(user, info, measurementSetup, samplingIntervalTimeUnit),
        getLoggingModeComponent(user, info, measurementSetup, samplingIntervalTimeUnit)
    )

    private fun getSamplingComponent(user: User, info: SystemInfoResponse, measurementSetup: Command.GetServerConnectAndMeasurementSetup.Response, samplingIntervalTimeUnit: TimeUnit): TwoLineText
    {
        // A pending choice wins; otherwise the device's seconds are converted into the setup's
        // unit with truncation, so 3600 s in HOURS gives "1 hours" and 90 s in MINUTES gives "1
        // minutes".
        val subtitle = selectedSamplingIntervalDuration?.let { duration ->
            selectedSamplingIntervalDurationTimeUnit?.let { timeUnit ->
                "$duration ${timeUnit.name.toLowerCase()}"
            }
        } ?: "${samplingIntervalTimeUnit.convert(measurementSetup.measurementIntervalSeconds.toLong(), TimeUnit.SECONDS)} ${samplingIntervalTimeUnit.name.toLowerCase()}"

        return TwoLineText(
            title = get<App>().getString(R.string.SAMPLING_INTERVAL),
            subtitle = subtitle,
            onClick = object : LogAction.Action() {
                override fun perform(v: View) {
                    // The picker's listener is built from this presenter and the same data this
                    // row was built from.
                    navigator.navigate(NavGraphDirections.actionGlobalDurationPickerDialogFragment(SamplingDurationListener(this@MasterLinkConfigurationPresenterImpl, info, user, measurementSetup, samplingIntervalTimeUnit)))
                }
            }
        )
    }

    private fun getLoggingModeComponent(user: User, info: SystemInfoResponse, measurementSetup: Command.GetServerConnectAndMeasurementSetup.Response, samplingIntervalTimeUnit: TimeUnit): TwoLineText
    {
        val options = arrayOf(context.getString(R.string.RMU), context.getString(R.string.OFFLINE))
        val selectionFigure: ConnectionType = selectedLoggingMode ?: info.connectionType

        // CELLULAR, WIRED and any other type show the first option, and only NONE shows the
        // second, so selecIndex is always 0 or 1.
        val selection = when (selectionFigure) {
            ConnectionType.CELLULAR -> options[0]
            ConnectionType.WIRED -> options[0]
            ConnectionType.NONE -> options[1]
            else -> options[0]
        }

        val selecIndex = options.indexOf(selection)
        return TwoLineText(
            title = get<App>().getString(R.string.LOGGING_MODE),
            subtitle = selection,
            onClick = if (user.customer.accountType != CustomerResponse.AccountType.NO_DATA) object : LogAction.Action() {
                override fun perform(v: View) {
                    navigator.navigate(NavGraphDirections.actionGlobalSingleChoicePickerDialogFragment(options, selecIndex, LoggingModeListener(this@MasterLinkConfigurationPresenterImpl, info, user, measurementSetup, samplingIntervalTimeUnit)))
                }
            } else null
        )
    }

    override fun getData() {
        // Runs on Main and switches to IO for each step in turn; sysInfo is set right after the
        // first fetch, before the setup and user fetches; the rows are shown back on Main.
        masterLinkScope.launch(Dispatchers.Main) {
            val info = withContext(Dispatchers.IO) { SystemInfoFetcher(this@MasterLinkConfigurationPresenterImpl)() }
            sysInfo = info
            val measurementSetup = try {
                withContext(Dispatchers.IO) { MeasurementSetupFetcher(this@MasterLinkConfigurationPresenterImpl)() }
            } catch (e: TimeoutException) {
                view.showError(MasterLinkConnection.MasterLinkConnectionError.TimeoutError(context.getString(R.string.ERROR_RESPONSE_TIMED_OUT), e))
                return@launch
            }
            val samplingIntervalTimeUnit = measurementSetup.measurementTimeUnit
            val user = withContext(Dispatchers.IO) { CurrentUserFetcher(this@MasterLinkConfigurationPresenterImpl)() }
            ShowDataAction(this@MasterLinkConfigurationPresenterImpl, info, user, measurementSetup, samplingIntervalTimeUnit)()
        }
    }

    override fun onClickSaveAndPerformSingleMeasurement() {
        masterLinkScope.launch {
            // Display a modal progress dialog.
            val measureJob = Ref.ObjectRef<Job>()
            navigator.navigate(
                NavGraphDirections.actionGlobalProgressIndicatorDialogFragment(
                    iconRes = R.drawable.ic_bottom_sheet_performing_measurement,
                    titleRes = R.string.PERFORMING_MEASUREMENT,
                    subtitleRes = R.string.PERFORMING_MEASUREMENT_DESCRIPTION,
                    buttonRes = R.string.CANCEL,
                    listener = SaveAndPerformDismissListener(measureJob),
                    buttonStyle = ProgressIndicatorDialogFragment.ButtonStyle.NEUTRAL,
                    isIndeterminate = true
                )
            )

            // Saving runs only if something was picked; the sampling interval needs both duration
            // and unit, so a lone duration is not saved.
            if (selectedLoggingMode != null || (selectedSamplingIntervalDuration != null && selectedSamplingIntervalDurationTimeUnit != null)) {
                selectedSamplingIntervalDuration?.let { duration ->
                    selectedSamplingIntervalDurationTimeUnit?.let { timeUnit ->
                        val durationSeconds = timeUnit.toSeconds(duration.toLong()).toInt()
                        withContext(Dispatchers.IO) {
                            requestServerConnectAndMeasurementSetup(durationSeconds)
                        }
                    }
                }

                selectedLoggingMode?.let {
                    withContext(Dispatchers.IO) {
                        // The mode value is not passed; requestNetworkState reads
                        // selectedLoggingMode.
                        requestNetworkState()
                    }
                }
            }

            // With both channels present and disabled, an alert is shown and the measurement is
            // skipped, after the settings have already been saved. A missing sysInfo or a null
            // channel lets the measurement proceed.
            val info = sysInfo
            if (info != null) {
                val probe1 = info.channel1
                val probe2 = info.channel2
                if (probe1 != null && !probe1.isEnabled) {
                    if (probe2 != null && !probe2.isEnabled) {
                        navigator.popBackStack(R.id.progressIndicatorDialogFragment, true)
                        AlertDialog.Builder(get<ActivityCallbacks>().activeActivity!!)
                            .setTitle(R.string.INFORMATION)
                            .setMessage(R.string.ALERT_MESSAGE_PROBES_NOT_ENABLED_BUT_SAVED)
                            .setPositiveButton(context.getString(R.string.OK), null)
                            .show()
                        return@launch
                    }
                }
            }

            // Launched as its own coroutine in masterLinkScope and stored in measureJob so Cancel
            // can stop it.
            measureJob.element = masterLinkScope.launch() { performSingleMeasurement() }
            // invokeOnCompletion fires on normal completion, cancellation or failure, so
            // cancellationHandler runs in every case.
            measureJob.element?.invokeOnCompletion(cancellationHandler())
        }
    }
}

/**
 * Suspends until the polling coroutine, launched on the IO dispatcher in the caller's
 * context, resumes with a new measurement result. Cancelled together with the caller.
 */
suspend fun pollForMeasurement(impl: MasterLinkConfigurationPresenterImpl): Command.GetNewMeasurement.Response {
    return suspendCancellableCoroutine {
        // Building the scope from the continuation's context makes the caller's Job the parent of
        // the polling job; the continuation itself is passed to PollForMeasurement.
        CoroutineScope(it.context).launch(Dispatchers.IO) {
            PollForMeasurement(impl, it).run()
        }
    }
}
