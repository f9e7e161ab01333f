/*
 * Starts a background sync of stored binary measurements and returns a way to watch its progress.
 * Batch timestamps for one MasterLink serial, or for all MasterLinks when the serial is null,
 * define the range passed to SyncMeasurementsWorker as input data. The request is enqueued under a
 * fixed unique name, and the method returns LiveData that tracks that request's status.
 */
package dk.solribex.metricorr.domain.repository

import androidx.lifecycle.LiveData
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import dk.solribex.metricorr.App
import dk.solribex.metricorr.domain.database.BinaryMeasurementDao
import dk.solribex.metricorr.domain.repository.work.SyncMeasurementsWorker

import org.koin.core.get

import timber.log.Timber

internal suspend fun MasterLinkRepository.scheduleSyncAllMeasurementsCoroutine(masterLinkSerial: String?): LiveData<WorkInfo>{
    // The timestamps are ordered, so first() and last() give the start and end of the range. An
    // empty result makes either call throw before any work is enqueued.
    val timeStamps = masterLinkSerial?.let {
        get<BinaryMeasurementDao>().getDistinctOrderedBatchTimestamps(masterLinkSerial)
    } ?: run {
        get<BinaryMeasurementDao>().getDistinctOrderedBatchTimestamps()
    }
    val data = Data.Builder().run {
        val parameters = mapOf(
            "KEY_BATCH_TIMESTAMP_START" to timeStamps.first(),
            "KEY_BATCH_TIMESTAMP_END" to timeStamps.last(),
            "KEY_MASTERLINK_SERIAL_NUMBER" to masterLinkSerial
        )
        // Each parameter is copied into the builder one key at a time, so the worker receives
        // exactly these three keys.
        parameters.forEach {
            putAll(
                mapOf(
                    it.key to it.value
                )
            )
        }
        build()
    }

    val workRequest = OneTimeWorkRequest.Builder(SyncMeasurementsWorker::class.java).apply {
            setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                    .setRequiresBatteryNotLow(true)
                    .build()
            )
            setInputData(data)
        }.build()
    
    Timber.d("Work scheduleSyncAllMeasurements id: ${workRequest.id} [ ml: $masterLinkSerial ]")
    // REPLACE cancels any pending or running work with the same unique name, so only the latest
    // range is synced.
    WorkManager.getInstance(get<App>()).enqueueUniqueWork(
        "SYNC_WORKER_ID",
        ExistingWorkPolicy.REPLACE,
        workRequest
    )

    // The LiveData follows this request's id, so it reports on this run and not on the one it
    // replaced.
    return WorkManager.getInstance(get<App>()).getWorkInfoByIdLiveData(workRequest.id)
}
