/*
 * Defines a WorkManager coroutine worker that, like UpdateGnssWorker, puts its input to the web API
 * as a masterlink update from the IO dispatcher, here the sampling setup. The database, web API and
 * Gson come from Koin. Thrown errors are logged and retried until the attempt count passes five.
 */
package dk.solribex.metricorr.domain.repository.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.gson.Gson
import dk.solribex.metricorr.data.api.WebApi
import dk.solribex.metricorr.data.api.put_masterlink.PutMasterLinkRequestBody
import dk.solribex.metricorr.data.api.put_masterlink.Sampling
import dk.solribex.metricorr.domain.database.MetriCorrDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber

class UpdateGsamsWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams), ApiWorker, KoinComponent {

    /**
     * Resolved lazily through Koin on first access.
     */
    override val db: MetriCorrDatabase by inject()
    override val api : WebApi by inject()
    override val gson : Gson by inject()


    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                val userName = inputData.getString(KEY_STRING_USER_NAME) ?: return@withContext Result.failure()
                val mlNumber = inputData.getString(KEY_STRING_MASTERLINK_SERIAL_NUMBER) ?: return@withContext Result.failure()

                // The interval is scheduled as an Int, so it is read as a Number.
                api.updateMasterLink(
                    PutMasterLinkRequestBody(
                        serial_number = mlNumber,
                        updated_by_user_name = userName,
                        sampling = Sampling(
                            interval = (inputData.keyValueMap[KEY_LONG_INTERVAL_SECONDS] as Number).toLong(),
                            next_measurement = inputData.getString(KEY_ISO8601_NEXT_MEASUREMENT_DATE),
                            in_intensive_mode = inputData.getBoolean(KEY_BOOL_INTENSIVE_MODE, false)
                        )
                    )
                )

                Result.success()
            }
            catch (t: Throwable) {
                Timber.e(t)
                if (this@UpdateGsamsWorker.runAttemptCount > 5) {
                    Result.failure(workDataOf("Exception" to t.toString()))
                } else {
                    Result.retry()
                }
            }
        }
    }
    companion object{
        const val WORK_NAME = "UpdateGsamsWorker"
        /**
         * Unlike UpdateGnssWorker's KEY_MASTERLINK_SERIAL_NUMBER, this key carries a STRING
         * prefix, so the two workers use different key strings for the serial number.
         */
        const val KEY_STRING_MASTERLINK_SERIAL_NUMBER = "KEY_STRING_MASTERLINK_SERIAL_NUMBER"
        const val KEY_STRING_USER_NAME = "KEY_STRING_USER_NAME"
        const val KEY_ISO8601_NEXT_MEASUREMENT_DATE = "KEY_ISO8601_NEXT_MEASUREMENT_DATE"
        const val KEY_LONG_INTERVAL_SECONDS = "KEY_LONG_INTERVAL_SECONDS"
        const val KEY_BOOL_INTENSIVE_MODE= "KEY_BOOL_INTENSIVE_MODE"

    }
}
