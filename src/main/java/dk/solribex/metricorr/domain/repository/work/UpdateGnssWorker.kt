/*
 * Defines a WorkManager coroutine worker whose doWork moves to the IO dispatcher and reports
 * success without reading input data or touching its dependencies. The database, web API and Gson
 * fields satisfy ApiWorker and come from Koin.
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

class UpdateGnssWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams), ApiWorker, KoinComponent {

    /**
     * Koin's inject delegate is lazy, so each instance is resolved on first read and must be
     * registered in Koin before that.
     */
    override val db: MetriCorrDatabase by inject()
    override val api : WebApi by inject()
    override val gson : Gson by inject()


    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // Success carries no output Data, so WorkManager marks the run finished and does not
            // retry it.
            Result.success()
        }
    }
    companion object{
        const val WORK_NAME = "UpdateGnssWorker"
        const val KEY_MASTERLINK_SERIAL_NUMBER = "KEY_MASTERLINK_SERIAL_NUMBER"
        const val KEY_STRING_USER_NAME = "KEY_STRING_USER_NAME"
        const val KEY_DOUBLE_LONGITUDE = "KEY_DOUBLE_LONGITUDE"
        const val KEY_DOUBLE_LATITUDE = "KEY_DOUBLE_LATITUDE"
    }
}
