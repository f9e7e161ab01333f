/*
 * Coroutine worker for syncing measurements that gets its database, web API and Gson from Koin to
 * satisfy ApiWorker, and builds the notifications that go with the sync. Progress is shown through
 * createForegroundInfo on a low-importance channel, while the completion notice goes through
 * sendDoneNotification on a separate high-importance channel. Each builder first registers its
 * channel on Android O and above, because a notification posted to an unregistered channel is not
 * shown there. Registering a channel that already exists is harmless, so calling the builders
 * repeatedly is fine.
 */
package dk.solribex.metricorr.domain.repository.work

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.gson.Gson
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.api.WebApi
import dk.solribex.metricorr.domain.database.MetriCorrDatabase
import dk.solribex.metricorr.domain.repository.MasterLinkRepository
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.inject
import timber.log.Timber

class SyncMeasurementsWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams), ApiWorker, KoinComponent {

    companion object {
        const val KEY_MASTERLINK_SERIAL_NUMBER = "KEY_MASTERLINK_SERIAL_NUMBER"
        const val KEY_BATCH_TIMESTAMP_START = "KEY_BATCH_TIMESTAMP_START"
        const val KEY_BATCH_TIMESTAMP_END = "KEY_BATCH_TIMESTAMP_END"

        /**
         * Fixed id of the progress notification, so each new ForegroundInfo replaces the same
         * notification instead of stacking new ones.
         */
        const val NOTIFICATION_ID = 42
    }

    /**
     * Resolved lazily from Koin on first access, because WorkManager constructs the worker with
     * only a context and parameters.
     */
    override val db: MetriCorrDatabase by inject()
    override val api: WebApi by inject()
    override val gson: Gson by inject()

    /**
     * Looked up once at construction and shared by both channel-creation helpers.
     */
    private val notificationManager =
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                val start = inputData.getLong(KEY_BATCH_TIMESTAMP_START, 0)
                val end = inputData.getLong(KEY_BATCH_TIMESTAMP_END, 0)
                val timestamps = inputData.getString(KEY_MASTERLINK_SERIAL_NUMBER)
                    ?.let { db.binaryMeasurementDao().getDistinctOrderedBatchTimestamps(it) }
                    ?: db.binaryMeasurementDao().getDistinctOrderedBatchTimestamps()
                val bodies = get<MasterLinkRepository>().mapBatchTimestampsToRawData(timestamps.filter { it in start..end }.toLongArray())
                var uploaded = 0
                bodies.forEachIndexed { index, body ->
                    setForeground(createForegroundInfo(applicationContext.getString(R.string.SYNCING_MEASUREMENTS), index * 100 / bodies.size))
                    api.rawdata(body)
                    // Each body covers the minute from its group start, as MapBatchTimestampsToRawData read it.
                    val groupStart = Instant.parse(body.utcTimeForReceivingData).toEpochMilli()
                    uploaded += db.binaryMeasurementDao().deleteMeasurementsWithBatchTimestamp(groupStart, groupStart + MasterLinkRepository.ALLOWED_BATCH_TIMESTAMP_OFFSET_MILLIS)
                }
                sendDoneNotification(uploaded)
                Result.success()
            }
            catch (t: Throwable) {
                Timber.e(t)
                if (this@SyncMeasurementsWorker.runAttemptCount > 5) {
                    Result.failure(workDataOf("Exception" to t.toString()))
                } else {
                    Result.retry()
                }
            }
        }
    }

    /**
     * The bar is determinate with a maximum of 100, so progressPercent is read as a percentage;
     * for example, 37 fills 37 of 100 steps. Marking it ongoing keeps the user from dismissing it
     * while the work runs.
     */
    private fun createForegroundInfo(
        progressText: String,
        progressPercent: Int
    ): ForegroundInfo {
        val id = applicationContext.getString(R.string.notification_channel_sync_measurements_id)
        val title = applicationContext.getString(R.string.syncing_measurements_title)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createUploadingChannel()
        }
        val notification = NotificationCompat.Builder(applicationContext, id)
            .setContentTitle(title)
            .setTicker(title)
            .setVibrate(null)
            .setContentText(progressText)
            .setProgress(100, progressPercent, false)
            .setSmallIcon(R.drawable.ic_notification)
            .setOngoing(true)
            .build()
        return ForegroundInfo(NOTIFICATION_ID, notification)
    }

    /**
     * The count is formatted into the description string; for example, 12 gives the text for
     * twelve synced measurements.
     */
    private fun sendDoneNotification(totalUploadedCount: Int) {
        val id = applicationContext.getString(R.string.notification_channel_sync_measurements_done_id)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createMeasurementsDoneChannel()
        }
        val notification = NotificationCompat.Builder(applicationContext, id)
            .setContentTitle(applicationContext.getString(R.string.SYNCED_MEASUREMENTS_SUCCESSFULLY_TITLE))
            .setVibrate(null)
            .setContentText(applicationContext.getString(R.string.SYNCED_MEASUREMENTS_SUCCESSFULLY_DESCRIPTION_FORMATTED, totalUploadedCount))
            .setSmallIcon(R.drawable.ic_notification)
            .build()
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Using the channel id's hashCode as the notification id means a later done notice
        // replaces the earlier one rather than adding another.
        notificationManager.notify(id.hashCode(), notification)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createUploadingChannel() {
        val name = applicationContext.getString(R.string.notification_channel_sync_measurements_name)
        val description = applicationContext.getString(R.string.notification_channel_sync_measurements_description)
        // Low importance keeps the frequently updated progress notification silent.
        val importance = NotificationManager.IMPORTANCE_LOW
        val channel = NotificationChannel(
            applicationContext.getString(R.string.notification_channel_sync_measurements_id),
            name,
            importance
        )
        channel.description = description
        notificationManager.createNotificationChannel(channel)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createMeasurementsDoneChannel() {
        val name = applicationContext.getString(R.string.notification_channel_sync_measurements_done_name)
        val description = applicationContext.getString(R.string.notification_channel_sync_measurements_done_description)
        // High importance lets the one-off completion notice appear as a heads-up alert.
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(
            applicationContext.getString(R.string.notification_channel_sync_measurements_done_id),
            name,
            importance
        )
        channel.description = description
        notificationManager.createNotificationChannel(channel)
    }
}
