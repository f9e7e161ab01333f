/*
 * Drives a single-measurement screen over a MasterLink connection. getData fetches the device's
 * system info, caches it in sysInfo and shows it as a hardware list, adding the selected LCS
 * sensor serial to the last row on ICL-C boards. onClickPerformMeasurement decides what to do from
 * that cached sysInfo, so getData should have finished first. It shows a progress dialog, runs the
 * ICL-C impedance setup if needed, starts the measurement with retries and polls until it is done.
 * It then opens the result screen, or returns to the device screen with a failure banner;
 * cancelling the dialog cancels the job, which tells the device to stop measuring.
 */
package dk.solribex.metricorr.ui.ml.measurement.perform

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import dk.solribex.metricorr.App
import dk.solribex.metricorr.NavGraphDirections
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.bluetooth.Command
import dk.solribex.metricorr.data.bluetooth.info.IOBoardType
import dk.solribex.metricorr.data.bluetooth.info.SystemInfoResponse
import dk.solribex.metricorr.data.model.log.LogAction
import dk.solribex.metricorr.data.model.measurement.SingleMeasurement
import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnection
import dk.solribex.metricorr.domain.database.MasterLinkConfigurationDao
import dk.solribex.metricorr.ui.BannerOwner
import dk.solribex.metricorr.ui.MasterLinkConnectionPresenter
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment
import dk.solribex.metricorr.utils.ActivityCallbacks
import java.util.Date
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.context.GlobalContext
import timber.log.Timber

class PerformSingleMeasurementPresenterImpl(
	context: Context,
	private val masterLinkConfigurationDao: MasterLinkConfigurationDao
) : MasterLinkConnectionPresenter<PerformSingleMeasurementView>(GlobalContext.get().koin.get<MasterLinkConnection>(), context),
	PerformSingleMeasurementPresenter, KoinComponent {

	/**
	 * Set by getData and null until then; onClickPerformMeasurement branches on its board type and
	 * channel flags.
	 */
	var sysInfo: SystemInfoResponse? = null

	override fun setView(v: PerformSingleMeasurementView, navigator: NavController) {
		view = v
		this.navigator = navigator
		superviseConnection()
	}

	override fun getData(){
		// Empties the list first so stale rows are not shown while the system info loads.
		view.showData(listOf())
		masterLinkScope.launch {

			// Get system info
			val systemInfoResponse =
				withContext(Dispatchers.IO) { connection.getSystemInfo() }.also { sysInfo = it }

			// Display data
			view.showData(
				// Get data
				systemInfoResponse.toHardware(connection).apply {

					// If ICL-C, add subtitle with serial no. of selected LCs sensor
					if(systemInfoResponse.ioBoardType == IOBoardType.ICL_C) {
						last().apply {

							// The DAO lookup runs on IO. The serial is shown only when channel 2
							// is enabled; otherwise the DISABLED text is used, which also covers a
							// missing module, sensor tag or serial.
							withContext(Dispatchers.IO) {
								val lcsSerialNo = masterLinkConfigurationDao
									.getMasterlinkOnce(connection.masterLink.title.toString())
									.iclcModule
									?.lcsSensorTag
									?.serialNo
									?.takeIf {
										systemInfoResponse.channel2?.isEnabled == true
									} // If probe disabled no LCS can be selected
									?: context.getString(R.string.DISABLED)

								subtitle = lcsSerialNo
								onClick = (
									object: LogAction.Action() {
										override fun perform(v: View) {
											// Tapping the row opens the LC sensor selection
											// screen.
											navigator.navigate(PerformSingleMeasurementFragmentDirections.actionGlobalSelectLcSensorFragment())
										}
									}
								)
							}
						}
					}
				}
			)
		}
	}

	override fun onClickPerformMeasurement() {

		// Poll the device once a second (max 60 attempts) until the measurement is done
		suspend fun pollForMeasurement(): Command.GetNewMeasurement.Response =
			suspendCancellableCoroutine { contn ->

				CoroutineScope(contn.context).launch(Dispatchers.IO) {
					// One query is made before the loop and up to 60 more one second apart, so the
					// wait is about 60 seconds. The last response is returned even if it never
					// reached DONE, and the caller treats that as a timeout.
					var wantedResp: Command.GetNewMeasurement.Response =
						connection.getNewMeasurement(false)

					for (i in 0 until 60) {
						delay(1000L)

						// Get new measurement
						wantedResp = connection.getNewMeasurement(false)
						// Stops early when the caller's coroutine was cancelled, so a cancelled
						// measurement stops querying the device.
						if (!contn.isActive || wantedResp.state == Command.GetNewMeasurement.Response.State.DONE) break
					}

					// Resume with polling result
					if(contn.isActive)
						// Resuming only while active avoids resuming a continuation that was
						// already cancelled.
						contn.resume(wantedResp)
				}
			}

		// The alert appears only when sysInfo is known and both channels report disabled; a null
		// sysInfo or a null channel falls through to measuring. show() returns the dialog, so this
		// block yields a non-null value and the elvis branch is skipped.
		sysInfo?.takeIf {
			it.channel1?.isEnabled == false && it.channel2?.isEnabled == false
		}?.run {

			// Strike user with an alert if both probes are disabled on device
			val ctx = getKoin().get<ActivityCallbacks>().activeActivity!!
			AlertDialog.Builder(ctx)
				.setTitle(R.string.INFORMATION)
				.setMessage(R.string.ALERT_MESSAGE_PROBES_NOT_ENABLED)
				.setPositiveButton(context.getString(R.string.OK), null)
				.show()

		} ?: run {

			masterLinkScope.launch {
				// Declared before the dialog so its cancel listener can reach the job assigned
				// below.
				var perform: Job? = null

				// Show indicator while measuring
				navigator.navigate(
					NavGraphDirections.actionGlobalProgressIndicatorDialogFragment(
						R.drawable.ic_bottom_sheet_performing_measurement,
						R.string.PERFORMING_MEASUREMENT,
						R.string.PERFORMING_MEASUREMENT_DESCRIPTION,
						R.string.CANCEL,
						object: ProgressIndicatorDialogFragment.Listener() {
							override fun onButtonClick(dialog: DialogInterface) {
								// Cancelling the job ends polling and triggers the stop command in
								// the completion handler.
								perform?.cancel()
								dialog.dismiss()
							}
						},
						ProgressIndicatorDialogFragment.ButtonStyle.NEUTRAL,
						true
					)
				)

				perform = masterLinkScope.launch {

					// ICL-C specific init
					var setLRandZValueResponse: Command.SetLCRandZValue.Response? = null
					if(sysInfo?.ioBoardType == IOBoardType.ICL_C){
						withContext(Dispatchers.IO) {

							// Loop 5 times waiting for automatic impedance match
							for (i in 0..4) {

								// Get LCS RDC
								val rdc = masterLinkConfigurationDao
									.getMasterlinkOnce(connection.masterLink.title.toString())
									.iclcModule
									?.lcsSensorTag
									?.certificate
									?.rLcsDc

								if (sysInfo?.channel2?.isEnabled == true && rdc != null) {
									setLRandZValueResponse = connection.setLCRAndZValeue(rdc)
									if (setLRandZValueResponse!!.rpl == Command.SetLCRandZValue.Response.State.OK) return@withContext
								} else if (connection.setChannelsEnabled(0).Channel2Enabled == 0) {
									// If either RDC is null or probe 2 is disabled, a disabled probe 2 counts as done
									setLRandZValueResponse = Command.SetLCRandZValue.Response(Command.SetLCRandZValue.Response.State.OK)
									return@withContext
								}
							}
						}
					}

					// Perform a measurement, retrying up to 5 times
					var performNewMeasurementResponse: Command.PerformNewMeasurement.Response? = null
					// Non-ICL-C boards skip the setup, while ICL-C boards measure only after an OK
					// setup. Up to five start attempts are made, stopping at the first OK.
					if(sysInfo?.ioBoardType != IOBoardType.ICL_C
						|| setLRandZValueResponse?.rpl == Command.SetLCRandZValue.Response.State.OK) {
						for (i in 0..4) {
							performNewMeasurementResponse = withContext(Dispatchers.IO) { connection.performNewMeasurement() }
							if(performNewMeasurementResponse!!.ret == Command.PerformNewMeasurement.Response.State.OK) break
						}
					}

					Timber.d("Started performing measurement.")

					// Handle measurement setup
					if(performNewMeasurementResponse?.ret != Command.PerformNewMeasurement.Response.State.OK) {
						// Operand order matters: when ICL-C setup failed, the measurement was
						// never started and its response is null, so the first clause must
						// short-circuit before the second dereferences it. A start that is neither
						// OK nor ERROR returns without showing anything.
						if((sysInfo?.ioBoardType == IOBoardType.ICL_C
								&& setLRandZValueResponse?.rpl != Command.SetLCRandZValue.Response.State.OK)
							|| performNewMeasurementResponse!!.ret == Command.PerformNewMeasurement.Response.State.ERROR) {
							// Any exception thrown by showError is caught and dropped.
							runCatching {
								view.showError(
									MasterLinkConnection.MasterLinkConnectionError.UnknownError(
										getKoin().get<App>().getString(R.string.ERROR_PERFORMING_MEASUREMENT)
									)
								)
							}
						}

						return@launch
					}

					// Poll for measurement
					val getNewMeasurementResponse =
						withContext(Dispatchers.IO) { pollForMeasurement() }

					// If complete
					if(getNewMeasurementResponse.state == Command.GetNewMeasurement.Response.State.DONE){
						Timber.d("new measurement: $getNewMeasurementResponse")

						// A DONE response without a readable value leads to no navigation. The
						// result is stamped with the current time in milliseconds.
						getNewMeasurementResponse.measurementReadable
							?.let {
								navigator.navigate(
									NavGraphDirections.actionGlobalMeasurementResultFragment(
										SingleMeasurement(Date().time, it),
										false,
										context.getString(R.string.SINGLE_MEASUREMENT)
								)
							)
						}

					} else {
						// Else if measurement has timed out or query failed
						navigator.popBackStack(R.id.masterLinkDeviceFragment, false)
						// After popping back to the device screen, the banner is shown only if the
						// active activity is a BannerOwner.
						getKoin().get<ActivityCallbacks>()
							.activeActivity
							.run {
								if(this is BannerOwner)
									banner(
										BannerOwner.BannerStyle.FAILURE,
										getKoin().get<App>().getString(R.string.ERROR_RESPONSE_TIMED_OUT))
							}
					}
				}


				// Only cancellation sends the stop command; normal completion or an early return
				// does nothing. The command is launched separately in masterLinkScope because the
				// perform job has already finished.
				perform.invokeOnCompletion {
					if(it is CancellationException)
						masterLinkScope.launch(Dispatchers.IO){
							connection.stopPerformingMeasurement()
							Timber.d("Cancelled performing measurement.")
						}
				}
			}
		}
	}
}
