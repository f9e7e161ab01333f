/*
 * Defines a WorkManager coroutine worker whose doWork moves to the IO dispatcher and puts the
 * position from its input data to the web API as a masterlink update. The database, web API and
 * Gson fields satisfy ApiWorker and come from Koin. Thrown errors are logged and retried until the
 * attempt count passes five.
 */
package dk.solribex.metricorr.domain.repository.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.gson.Gson
import dk.solribex.metricorr.data.api.WebApi
import dk.solribex.metricorr.data.api.put_masterlink.Position
import dk.solribex.metricorr.data.api.put_masterlink.PutMasterLinkRequestBody
import dk.solribex.metricorr.domain.database.MetriCorrDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber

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
            try {
                val userName = inputData.getString(KEY_STRING_USER_NAME) ?: return@withContext Result.failure()
                val mlNumber = inputData.getString(KEY_MASTERLINK_SERIAL_NUMBER) ?: return@withContext Result.failure()

                api.updateMasterLink(
                    PutMasterLinkRequestBody(
                        serial_number = mlNumber,
                        updated_by_user_name = userName,
                        position = Position(
                            latitude = inputData.getDouble(KEY_DOUBLE_LATITUDE, 0.0),
                            longitude = inputData.getDouble(KEY_DOUBLE_LONGITUDE, 0.0)
                        )
                    )
                )

                Result.success()
            }
            catch (t: Throwable) {
                Timber.e(t)
                if (this@UpdateGnssWorker.runAttemptCount > 5) {
                    Result.failure(workDataOf("Exception" to t.toString()))
                } else {
                    Result.retry()
                }
            }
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
