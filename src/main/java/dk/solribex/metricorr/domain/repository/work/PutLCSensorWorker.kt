/*
 * Runs as a WorkManager coroutine worker that gets its database, API and Gson from Koin through
 * lazy injection. Its doWork moves to the IO dispatcher and returns success without reading any of
 * them.
 */
package dk.solribex.metricorr.domain.repository.work

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.google.gson.Gson

import dk.solribex.metricorr.data.api.WebApi
import dk.solribex.metricorr.domain.database.MetriCorrDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.koin.core.KoinComponent
import org.koin.core.inject

class PutLCSensorWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), ApiWorker, KoinComponent {

    /**
     * Holds the unique work name and the input-data keys that callers use when they enqueue this
     * worker. doWork reads neither key.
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

    // Performs no work on the IO dispatcher and always reports success.
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {

        Result.success()
    }

}
