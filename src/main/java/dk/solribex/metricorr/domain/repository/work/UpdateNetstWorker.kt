/*
 * Declares a WorkManager job with a Koin-injected database, web API and Gson, plus the work name
 * and input keys for enqueuing it. Its doWork ends with success on the IO dispatcher without
 * reading its input data or using those dependencies.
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

class UpdateNetstWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams), ApiWorker, KoinComponent {

    override val db: MetriCorrDatabase by inject()

    override val api: WebApi by inject()

    override val gson: Gson by inject()

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        Result.success()
    }

    /**
     * WORK_NAME and the KEY_ constants are plain strings for callers; doWork reads none of them.
     */
    companion object {
        const val WORK_NAME = "UpdateNetstWorker"

        const val KEY_STRING_USER_NAME = "KEY_STRING_USER_NAME"
        const val KEY_STRING_MASTERLINK_SERIAL_NUMBER = "KEY_STRING_MASTERLINK_SERIAL_NUMBER"
        const val KEY_STRING_NET = "KEY_STRING_NET"
        const val KEY_INT_SIGNAL = "KEY_INT_SIGNAL"
        const val KEY_STRING_IP = "KEY_STRING_IP"
        const val KEY_STRING_CELL_CARRIER = "KEY_STRING_CELL_CARRIER"
        const val KEY_STRING_SERVER_ADDRESS = "KEY_STRING_SERVER_ADDRESS"
    }
}
