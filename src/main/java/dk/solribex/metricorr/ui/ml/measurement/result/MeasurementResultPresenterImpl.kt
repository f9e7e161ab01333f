/*
 * Shows a finished measurement and handles saving or discarding it over the MasterLink connection.
 * setView must run first, because it stores the NavController and starts connection supervision
 * that getData and the click handlers rely on. getData reads the IO board type from the device and
 * the LCS serial number from the stored configuration, relabels the first two partial measurements
 * in place, then passes them to the view. Saving asks the device to store the measurement, copies
 * the stored binary and calibration data into the database, then navigates back or shows a logging
 * confirmation.
 */
package dk.solribex.metricorr.ui.ml.measurement.result

import android.content.Context
import android.content.DialogInterface

import androidx.navigation.NavController

import dk.solribex.metricorr.NavGraphDirections
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.bluetooth.Command
import dk.solribex.metricorr.data.bluetooth.info.IOBoardType
import dk.solribex.metricorr.data.model.measurement.BinaryMeasurement
import dk.solribex.metricorr.data.model.measurement.MeasurementRow
import dk.solribex.metricorr.data.model.measurement.ProbeCalibrationData
import dk.solribex.metricorr.data.model.measurement.SingleMeasurement
import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnection
import dk.solribex.metricorr.domain.database.BinaryMeasurementDao
import dk.solribex.metricorr.domain.database.CurrentUserDao
import dk.solribex.metricorr.domain.database.MasterLinkConfigurationDao
import dk.solribex.metricorr.domain.database.MetriCorrDatabase
import dk.solribex.metricorr.domain.database.ProbeCalibrationDataDao
import dk.solribex.metricorr.ui.MasterLinkConnectionPresenter
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment

import java.time.Instant

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.context.GlobalContext
import org.koin.core.get

import timber.log.Timber

/**
 * The connection comes from Koin's global context, so Koin must be started before this presenter
 * is built.
 */
class MeasurementResultPresenterImpl(
    context: Context,
    private val db: MetriCorrDatabase
) :
    MasterLinkConnectionPresenter<MeasurementResultView>(
        GlobalContext.get().koin.get<MasterLinkConnection>(),
        context
    ),
    MeasurementResultPresenter {
    override fun setView(v: MeasurementResultView, navigator: NavController) {
        view = v
        this.navigator = navigator
        superviseConnection()
    }

    override fun getData(data1: SingleMeasurement) {
        masterLinkScope.launch {
            val ioResponse = connection.getSystemInfo()

            // Looked up on the IO dispatcher and keyed by the connected link's title; null when no
            // ICL-C module or LCS sensor tag is configured.
            val lcsSerialNo = withContext(Dispatchers.IO) {
                db.masterLinkConfigDao().getMasterlinkOnce(connection.masterLink.title.toString())
                    .iclcModule?.lcsSensorTag?.serialNo
            }

            // getOrNull skips a missing partial measurement. The title depends on the board: VL100
            // gives "Sensor", ICL_C gives "Probe", anything else gives "Probe 1".
            data1.partialMeasurements.getOrNull(0)?.apply {
                title = when (ioResponse.ioBoardType) {
                    IOBoardType.VL100 -> {
                        // Move serialNo to top
                        val newList = data.toMutableList()
                        val firstRow = newList.first()



                        // The first row keeps its value and only gets the new title, so [(A,
                        // "123"), (B, x)] becomes [("VL100 S/N", "123"), (B, x)]. The check makes
                        // a second call leave the list unchanged.
                        if (firstRow.title != "VL100 S/N") {
                            // Move VL100 serial no to top
                            newList.remove(firstRow)
                            newList.add(0, MeasurementRow("VL100 S/N", firstRow.value))
                            data = newList
                        }
                        "Sensor"
                    }
                    IOBoardType.ICL_C -> "Probe"
                    else -> "Probe 1"
                }
            }

            data1.partialMeasurements.getOrNull(1)?.apply {
                when (ioResponse.ioBoardType) {
                    IOBoardType.ICL_C -> {
                        title = "LC Sensor"


                        // A null serial number is shown as "Unknown".
                        val lcsRow = MeasurementRow("LCS S/N", lcsSerialNo ?: "Unknown")
                        val newData = data.toMutableList()
                        val secondRow = data[1]


                        // The row goes in at index 1, so [(X, a), (Y, b)] becomes [(X, a), ("LCS
                        // S/N", s), (Y, b)]. A repeated call finds the LCS row already at index 1
                        // and adds nothing.
                        if (secondRow.title != lcsRow.title) {
                            newData.add(1, lcsRow)
                        }

                        data = newData
                    }
                    else -> {
                        title = "Probe 2"
                    }
                }
            }



            // The view gets the same object whose partial measurements were changed above.
            view.showData(data1)

        }

    }

    /**
     * Nothing is sent to the device. The back stack is popped to the device screen, which stays on
     * the stack.
     */
    override fun onClickRejectMeasurementWithoutSaving(isLoggingMode: Boolean) {
        navigator.popBackStack(R.id.masterLinkDeviceFragment, false)
    }


    override fun onClickSaveMeasurement(isLoggingMode: Boolean) {
        masterLinkScope.launch {


            // A thrown exception becomes null. A null or non-OK state ends the coroutine with no
            // message and no navigation.
            val res = runCatching {
                connection.storePerformedMeasurement()
            }.getOrNull()?.ret

            if (res != Command.PerformNewMeasurement.Response.State.OK) {
                return@launch
            }

            val lcsSerialNo = withContext(Dispatchers.IO) {
                get<MasterLinkConfigurationDao>()
                    .getMasterlinkOnce(connection.masterLink.title.toString()).iclcModule?.lcsSensorTag?.serialNo
            }

            val lastStoredMeasurementResponse = connection.getLastStoredMeasurement(true)

            val binary = lastStoredMeasurementResponse.measurementBinary

            // With no binary, nothing is stored locally, but the navigation below still runs.
            if (binary != null) {
                val binaryMeasurementDao = get<BinaryMeasurementDao>()

                // The timestamp is the phone's clock in epoch milliseconds at save time. The user
                // is whoever the current-user DAO returns.
                val binaryMeasurement = BinaryMeasurement(
                    0,
                    Instant.now().toEpochMilli(),
                    connection.masterLink.title.toString(),
                    get<CurrentUserDao>().getCurrentUser().username,
                    binary,
                    lcsSerialNo
                )

                // The insert runs as a child coroutine, so the calibration fetch and the
                // navigation do not wait for it to finish.
                launch(Dispatchers.IO) {
                    binaryMeasurementDao.insert(binaryMeasurement)
                }

                val result = connection.getProbeCalibrationData()

                Timber.i("Test 1")

                val probeCalibrationDataDao = get<ProbeCalibrationDataDao>()
                launch(Dispatchers.IO) {
                    // Missing calibration data is stored as an empty list under the link's title.
                    probeCalibrationDataDao.insert(ProbeCalibrationData(connection.masterLink.title.toString(),
                        result.calibrationsBinary ?: listOf()))
                }

            }






            // In logging mode, a confirmation dialog is shown, and its OK button pops back to the
            // logger action screen. Otherwise, the back stack returns to the device screen.
            if (isLoggingMode) {

                navigator.navigate(
                    NavGraphDirections.actionGlobalProgressIndicatorDialogFragment(
                        R.drawable.ic_bottom_sheet_logging,
                        R.string.LOGGING_SETUP_FINISHED_TITLE,
                        R.string.LOGGING_SETUP_FINISHED_SUBTITLE,
                        R.string.OK,
                        object : ProgressIndicatorDialogFragment.Listener() {
                            override fun onButtonClick(dialog: DialogInterface) {
                                navigator.popBackStack(R.id.loggerActionFragment,
                                    false)
                            }

                        },
                        ProgressIndicatorDialogFragment.ButtonStyle.POSITIVE,
                        false
                    )
                )

            } else {
                navigator.popBackStack(R.id.masterLinkDeviceFragment, false)
            }
        }
    }


}
