/*
 * Runs one measurement on the connected device. For ICL_C IO boards it first sends
 * SetLCRandZValue, and it only measures if that reply is OK. It then sends PerformNewMeasurement,
 * retrying each request up to five times on the IO dispatcher. Once the measurement starts, it
 * waits for the result and navigates to the result screen with a timestamped SingleMeasurement. A
 * non-DONE result pops back to the device screen with a timeout banner, and a device ERROR reply
 * is shown in the view.
 */
package dk.solribex.metricorr.ui.ml.datalogging.configuration

import dk.solribex.metricorr.App
import dk.solribex.metricorr.NavGraphDirections
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.bluetooth.Command
import dk.solribex.metricorr.data.bluetooth.info.IOBoardType
import dk.solribex.metricorr.data.model.measurement.SingleMeasurement
import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnection
import dk.solribex.metricorr.ui.BannerOwner
import dk.solribex.metricorr.utils.ActivityCallbacks
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.get
import timber.log.Timber

suspend fun MasterLinkConfigurationPresenterImpl.performSingleMeasurement() {
    var lcResponse: Command.SetLCRandZValue.Response? = null
    // A null sysInfo is treated as "not ICL_C", so the LCR step is skipped and the measurement
    // still runs.
    if (sysInfo?.ioBoardType == IOBoardType.ICL_C) {
        // lcResponse keeps the last reply, so five non-OK replies leave it non-OK and the
        // measurement is skipped.
        for (i in 0 until 5) {
            lcResponse = withContext(Dispatchers.IO) { requestLcrAndZValue() }
            if (lcResponse.rpl == Command.SetLCRandZValue.Response.State.OK) {
                break
            }
        }
    }

    var measurementResponse: Command.PerformNewMeasurement.Response? = null
    if (sysInfo?.ioBoardType != IOBoardType.ICL_C || lcResponse?.rpl == Command.SetLCRandZValue.Response.State.OK) {

        for (i in 0 until 5) {
            measurementResponse = withContext(Dispatchers.IO) { requestPerformNewMeasurement() }
            if (measurementResponse.ret == Command.PerformNewMeasurement.Response.State.OK) {
                break
            }
        }
    }

    Timber.d("Started performing measurement.")

    // measurementResponse stays null when the LCR step failed, so that case goes to the else
    // branch.
    if (measurementResponse?.ret == Command.PerformNewMeasurement.Response.State.OK) {

        val newMeasurement = withContext(Dispatchers.IO) { requestNewMeasurement() } // Wait for the measurement to be done.
        if (newMeasurement.state == Command.GetNewMeasurement.Response.State.DONE) {
            Timber.d("new measurement: $newMeasurement")

            // We got a measurement result as well, let's display it to the user as well.
            newMeasurement.measurementReadable?.let {

                val dest = NavGraphDirections.actionGlobalMeasurementResultFragment(SingleMeasurement(Date().time, it), true, context.getString(R.string.DATA_LOGGING))
                navigator.navigate(dest)
            }

        } else {
            navigator.popBackStack(R.id.masterLinkDeviceFragment, false)

            (get<ActivityCallbacks>().activeActivity as? BannerOwner)?.banner(BannerOwner.BannerStyle.FAILURE, get<App>().getString(R.string.ERROR_RESPONSE_TIMED_OUT))
        }

    } else {
        // Only an explicit ERROR reply is reported; a skipped measurement or any other state ends
        // silently.
        if (measurementResponse?.ret == Command.PerformNewMeasurement.Response.State.ERROR) {

            // The device reported an error, so let's show it to the user.
            runCatching {
                view.showError(MasterLinkConnection.MasterLinkConnectionError.UnknownError(get<App>().getString(R.string.ERROR_PERFORMING_MEASUREMENT)))
            }
        }
    }
}
