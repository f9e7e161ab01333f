/*
 * Runs as a WorkManager coroutine worker that gets its database, API and Gson from Koin through
 * lazy injection. Its doWork moves to the IO dispatcher, reads the stored LC sensor tag named by its
 * input and puts it to the web API. Thrown errors are logged and retried until the attempt count
 * passes five.
 */
package dk.solribex.metricorr.domain.repository.work

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.google.gson.Gson

import dk.solribex.metricorr.data.api.WebApi
import dk.solribex.metricorr.data.api.put_masterlink.PutLCSensorBody
import dk.solribex.metricorr.data.api.put_masterlink.lcs_sensor_tag
import dk.solribex.metricorr.domain.database.MetriCorrDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.koin.core.KoinComponent
import org.koin.core.inject

import timber.log.Timber

class PutLCSensorWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), ApiWorker, KoinComponent {

    /**
     * Holds the unique work name and the input-data keys that callers use when they enqueue this
     * worker.
     */
    companion object {
        /** The unique work request name for this Worker. */
        const val WORK_NAME = "PutLCSensorWorker"

        /** The key used for storing the LCS Serial String. */
        const val KEY_STRING_LCS_SERIAL = "KEY_STRING_LCS_SERIAL"

        /** The key used for storing the user name. */
        const val KEY_STRING_USER_NAME = "KEY_STRING_USER_NAME"
    }

    /**
     * Resolved from Koin on first access, so a missing definition fails only when the property is
     * read.
     */
    override val db: MetriCorrDatabase by inject()
    override val api: WebApi by inject()
    override val gson: Gson by inject()

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {

        try {
            val userName = inputData.getString(KEY_STRING_USER_NAME) ?: return@withContext Result.failure()
            val lcsSerial = inputData.getString(KEY_STRING_LCS_SERIAL) ?: return@withContext Result.failure()
            val tag = db.lcsSensorTagDao().getLCSensor(lcsSerial) ?: return@withContext Result.failure()

            api.putLcSensor(
                PutLCSensorBody(
                    updated_by_user_name = userName,
                    lcs_sensor_tag = lcs_sensor_tag(tag.serialNo, tag.isEnabled, tag.certificate)
                )
            )

            Result.success()
        }
        catch (t: Throwable) {
            Timber.e(t)
            if (this@PutLCSensorWorker.runAttemptCount > 5) {
                Result.failure(workDataOf("Exception" to t.toString()))
            } else {
                Result.retry()
            }
        }
    }

}
