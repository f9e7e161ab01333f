/*
 * Defines a WorkManager coroutine worker that, like UpdateGnssWorker, returns success from the IO
 * dispatcher without reading its input or using the database, web API and Gson it gets from Koin.
 */
package dk.solribex.metricorr.domain.repository.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import dk.solribex.metricorr.data.api.WebApi
import dk.solribex.metricorr.domain.database.MetriCorrDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject

class UpdateGsamsWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams), ApiWorker, KoinComponent {

    /**
     * Resolved lazily through Koin on first access; doWork never reads it, so it is not resolved
     * during a run.
     */
    override val db: MetriCorrDatabase by inject()
    override val api : WebApi by inject()
    override val gson : Gson by inject()


    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // No output Data is attached, and success stops WorkManager from retrying this run.
            Result.success()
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
