/*
 * Declares a WorkManager job with a Koin-injected database, web API and Gson, plus the work name
 * and input keys for enqueuing it. Its doWork puts the network state from its input data to the
 * web API as a masterlink update; thrown errors are logged and retried until the attempt count
 * passes five.
 */
package dk.solribex.metricorr.domain.repository.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.gson.Gson
import dk.solribex.metricorr.data.api.WebApi
import dk.solribex.metricorr.data.api.masterlink.NetworkState
import dk.solribex.metricorr.data.api.put_masterlink.Network_state
import dk.solribex.metricorr.data.api.put_masterlink.PutMasterLinkRequestBody
import dk.solribex.metricorr.domain.database.MetriCorrDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber

class UpdateNetstWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams), ApiWorker, KoinComponent {

    override val db: MetriCorrDatabase by inject()

    override val api: WebApi by inject()

    override val gson: Gson by inject()

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val userName = inputData.getString(KEY_STRING_USER_NAME) ?: return@withContext Result.failure()
            val mlNumber = inputData.getString(KEY_STRING_MASTERLINK_SERIAL_NUMBER) ?: return@withContext Result.failure()
            val net = inputData.getString(KEY_STRING_NET) ?: return@withContext Result.failure()

            // The response type and the stored state share their constant names.
            api.updateMasterLink(
                PutMasterLinkRequestBody(
                    serial_number = mlNumber,
                    updated_by_user_name = userName,
                    network_state = Network_state(
                        net = NetworkState.State.valueOf(net),
                        signal = inputData.keyValueMap[KEY_INT_SIGNAL] as? Int,
                        server_address = inputData.getString(KEY_STRING_SERVER_ADDRESS),
                        cell_carrier = inputData.getString(KEY_STRING_CELL_CARRIER),
                        ip = inputData.getString(KEY_STRING_IP)
                    )
                )
            )

            Result.success()
        }
        catch (t: Throwable) {
            Timber.e(t)
            if (this@UpdateNetstWorker.runAttemptCount > 5) {
                Result.failure(workDataOf("Exception" to t.toString()))
            } else {
                Result.retry()
            }
        }
    }

    /**
     * WORK_NAME and the KEY_ constants are plain strings for callers; doWork reads the KEY_ ones.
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
