/*
 * Decodes device responses passed as JSON in the WorkManager input data. For an ICL-C I/O board
 * whose stored MasterLink configuration has no ICL-C module yet, it saves a new configuration
 * built from the system info. The database, web API and Gson come lazily from Koin to satisfy
 * ApiWorker. Missing input fails at once, while thrown errors are logged and retried until the
 * attempt count passes five.
 */
package dk.solribex.metricorr.domain.repository.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.gson.Gson
import dk.solribex.metricorr.data.api.WebApi
import dk.solribex.metricorr.data.api.masterlink.ICLCModule
import dk.solribex.metricorr.data.api.masterlink.MasterLinkConfiguration
import dk.solribex.metricorr.data.api.masterlink.Probe
import dk.solribex.metricorr.data.bluetooth.Command
import dk.solribex.metricorr.data.bluetooth.info.IOBoardType
import dk.solribex.metricorr.data.bluetooth.info.SystemInfoResponse
import dk.solribex.metricorr.domain.database.MetriCorrDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber

class UpdateInfoWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams), ApiWorker, KoinComponent {

    override val db: MetriCorrDatabase by inject()

    override val api: WebApi by inject()

    override val gson: Gson by inject()

    /**
     * Runs on the IO dispatcher because the DAO calls below are blocking database work.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {

        try {
            // A missing key returns failure without retry, since the same input data is given on
            // every attempt.
            val userName = inputData.getString(KEY_STRING_USER_NAME) ?: return@withContext Result.failure()
            val mlNumber = inputData.getString(KEY_STRING_MASTERLINK_SERIAL_NUMBER) ?: return@withContext Result.failure()
            val sysInfoResJson = inputData.getString(KEY_SYSTEM_INFO_RESPONSE_JSON) ?: return@withContext Result.failure()
            val calibrationDataJson = inputData.getString(KEY_CALIBRATION_DATA_RESPONSE_JSON) ?: return@withContext Result.failure()

            // Malformed JSON makes Gson throw, which lands in the catch block and counts as a
            // retryable error.
            val sysInfoRes = gson.fromJson(sysInfoResJson, SystemInfoResponse::class.java)
            val calDataRes = gson.fromJson(calibrationDataJson, Command.GetProbeCalibrationData.Response::class.java)

            // Only store a new configuration for ICL-C boards that have no module saved yet
            if (sysInfoRes.ioBoardType == IOBoardType.ICL_C) {
                db.masterLinkConfigDao().getMasterlinkOnce(mlNumber).also {
                    if (it.iclcModule == null) {
                        val networkState = sysInfoRes.connectionType.toNetworkState()
                        val connectedModule = sysInfoRes.ioBoardType.toConnectedModuleType()
                        val iclcModule = when (sysInfoRes.ioBoardType == IOBoardType.ICL_C) {
                            // The module takes its serial from channel2; if channel2 is absent,
                            // both the serial and the probe stay null.
                            true -> ICLCModule(
                                sysInfoRes.channel2?.serialNo,
                                sysInfoRes.channel2?.let {
                                    Probe(
                                        it.serialNo,
                                        it.isIntelligent,
                                        it.isEnabled,
                                        null
                                    )
                                },
                                null
                            )
                            false -> null
                        }

                        // Only the serial number, user name, network state, connected module type
                        // and ICL-C module are set; every other field is written as null.
                        db.masterLinkConfigDao().insertReplacing(
                            MasterLinkConfiguration(
                                mlNumber,
                                userName,
                                networkState,
                                null,
                                connectedModule,
                                null,
                                iclcModule,
                                null,
                                null,
                                null
                            )
                        )
                    }
                }
            }

            Result.success()
        }
        catch (t: Throwable) {
            Timber.e(t)
            // runAttemptCount starts at 0, so attempts 0 through 5 retry, and the seventh run
            // (count 6) fails and puts the exception text in the output data.
            if (this@UpdateInfoWorker.runAttemptCount > 5) {
                Result.failure(workDataOf("Exception" to t.toString()))
            } else {
                Result.retry()
            }
        }
    }

    companion object {
        const val WORK_NAME = "UpdateInfoWorker"

        /**
         * Input data keys; whoever enqueues this worker must set all four string values under
         * these names.
         */
        const val KEY_STRING_USER_NAME = "KEY_STRING_USER_NAME"
        const val KEY_STRING_MASTERLINK_SERIAL_NUMBER = "KEY_STRING_MASTERLINK_SERIAL_NUMBER"
        const val KEY_SYSTEM_INFO_RESPONSE_JSON = "KEY_SYSTEM_INFO_RESPONSE_JSON"
        const val KEY_CALIBRATION_DATA_RESPONSE_JSON = "KEY_CALIBRATION_DATA_RESPONSE_JSON"
    }
}
