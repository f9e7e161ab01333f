/*
 * Schedules WorkManager uploads of MasterLink info, network state, server and measurement setup,
 * position and LC sensor tags for the current user. It also writes JSON dumps of stored
 * measurements into a zipped folder behind a share intent, and drives a chunked measurement sync
 * over a Bluetooth connection. Each schedule method reads the username on the IO dispatcher, packs
 * it with its payload into worker input Data, and enqueues a one-time request under a fixed unique
 * name. It then returns LiveData for that request's id. Dumps are built per serial from distinct
 * batch timestamps mapped to raw data bodies, and exports delete earlier dump folders before
 * writing.
 */
package dk.solribex.metricorr.domain.repository

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.gson.Gson
import dk.solribex.metricorr.App
import dk.solribex.metricorr.data.api.masterlink.MasterLinkConfiguration
import dk.solribex.metricorr.data.api.rawdata.RawDataBody
import dk.solribex.metricorr.data.bluetooth.Command
import dk.solribex.metricorr.data.bluetooth.info.SystemInfoResponse
import dk.solribex.metricorr.data.bluetooth.state.NetworkStateResponse
import dk.solribex.metricorr.data.model.data_export.MasterLinkDataDump
import dk.solribex.metricorr.data.model.test_server_connection.QueueContract
import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnection
import dk.solribex.metricorr.domain.database.BinaryMeasurementDao
import dk.solribex.metricorr.domain.database.CurrentUserDao
import dk.solribex.metricorr.domain.database.MasterLinkConfigurationDao
import dk.solribex.metricorr.domain.database.UserDao
import dk.solribex.metricorr.domain.repository.work.PutLCSensorWorker
import dk.solribex.metricorr.domain.repository.work.UpdateGnssWorker
import dk.solribex.metricorr.domain.repository.work.UpdateGsamsWorker
import dk.solribex.metricorr.domain.repository.work.UpdateInfoWorker
import dk.solribex.metricorr.domain.repository.work.UpdateNetstWorker
import dk.solribex.metricorr.ui.main.ProgressIndicatorDialogFragment
import dk.solribex.metricorr.utils.getShareIntent
import dk.solribex.metricorr.utils.zip
import java.io.File
import java.io.FileWriter
import java.time.Instant
import java.time.format.DateTimeFormatter
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.get
import timber.log.Timber

/**
 * Holds no state of its own; every call resolves DAOs, Gson and App afresh through Koin's get(),
 * so each method sees whatever those bindings currently return.
 */
class MasterLinkRepository : KoinComponent {

    companion object {
        const val SYNC_WORKER_ID = "SYNC_WORKER_ID"
        /**
         * The first %s takes the MasterLink serial and the second an ISO-8601 instant, so serial
         * ML1 yields Dump_ML_ML1_<instant>.json.
         */
        const val FILE_NAME_TEMPLATE = "Dump_ML_%s_%s.json"
        const val FILE_NAME_TEMPLATE_LOGS = "Logs_MasterLink_%s_TestServerConnection_%s"

        /**
         * Each of these takes a single ISO instant and names the folder that is later zipped and
         * shared.
         */
        const val ZIP_FILE_NAME_TEMPLATE_SINGULAR = "Dump_MasterLink_%s"
        const val ZIP_FILE_NAME_TEMPLATE_ALL = "Dumps_MasterLinks_%s"

        /**
         * 60 * 1000 gives 60,000 milliseconds, one minute.
         */
        const val ALLOWED_BATCH_TIMESTAMP_OFFSET_MILLIS = 60 * 1000

        /**
         * Reified T lets callers name the worker class as a type argument. Network is not
         * required, but the request waits while the battery is low, so uploads can sit queued
         * until charge recovers.
         */
        private inline fun <reified T : ListenableWorker> singleWorkRequest(workData: Data): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<T>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                        .setRequiresBatteryNotLow(true)
                        .build()
                )
                .setInputData(workData)
                .build()
        }
    }

    /**
     * Gson turns the info and calibration responses into JSON strings because worker input Data
     * holds only primitives, strings and their arrays; the worker must parse them back under the
     * same keys.
     */
    suspend fun scheduleMLInfoUpdate(
        masterLinkSerial: String,
        response: Command.GetProbeCalibrationData.Response,
        info: SystemInfoResponse,
    ): LiveData<WorkInfo> = withContext(Dispatchers.IO) {
        val username = get<CurrentUserDao>().getCurrentUser().username
        val data = workDataOf(
            "KEY_STRING_USER_NAME" to username,
            "KEY_STRING_MASTERLINK_SERIAL_NUMBER" to masterLinkSerial,
            "KEY_SYSTEM_INFO_RESPONSE_JSON" to get<Gson>().toJson(info),
            "KEY_CALIBRATION_DATA_RESPONSE_JSON" to get<Gson>().toJson(response),
        )

        val singleWorkRequest = singleWorkRequest<UpdateInfoWorker>(data)

        Timber.d(
            "Work scheduleMLInfoUpdate id: ${singleWorkRequest.id} [ ml: $masterLinkSerial, response: $response, info: $info ]"
        )

        // REPLACE cancels any pending or running request under this unique name. The name does not
        // include the serial, so scheduling for a second MasterLink supersedes an unfinished
        // request for the first.
        WorkManager.getInstance(get<App>()).enqueueUniqueWork(
            "UpdateInfoWorker",
            ExistingWorkPolicy.REPLACE,
            singleWorkRequest
        )

        // Observing by id rather than by unique name means the caller tracks only this request,
        // not one that later replaces it.
        WorkManager.getInstance(get<App>())
            .getWorkInfoByIdLiveData(singleWorkRequest.id)
    }

    /**
     * The network type enum is stored by name as a string, and the signal is stored as an int, so
     * the worker reads them with matching getters.
     */
    suspend fun scheduleMLNetstUpdate(
        masterLinkSerial: String,
        response: NetworkStateResponse,
    ): LiveData<WorkInfo> = withContext(Dispatchers.IO) {
        val username = get<CurrentUserDao>().getCurrentUser().username
        val wd = workDataOf(
            "KEY_STRING_USER_NAME" to username,
            "KEY_STRING_MASTERLINK_SERIAL_NUMBER" to masterLinkSerial,
            "KEY_STRING_NET" to response.type.name,
            "KEY_INT_SIGNAL" to response.signal,
            "KEY_STRING_SERVER_ADDRESS" to response.host,
            "KEY_STRING_CELL_CARRIER" to response.carrier,
            "KEY_STRING_IP" to response.ip,
        )

        val singleWorkRequest = singleWorkRequest<UpdateNetstWorker>(wd)

        Timber.d(
            "Work scheduleMLNetstUpdate id: ${singleWorkRequest.id} [ ml: $masterLinkSerial, response: $response ]"
        )

        WorkManager.getInstance(get<App>()).enqueueUniqueWork(
            "UpdateNetstWorker",
            ExistingWorkPolicy.REPLACE,
            singleWorkRequest
        )

        WorkManager.getInstance(get<App>())
            .getWorkInfoByIdLiveData(singleWorkRequest.id)
    }

    /**
     * nextMeasurementTimeEpoch is in seconds and becomes an ISO instant string, so 0 gives
     * 1970-01-01T00:00:00Z. Only a bit value of exactly 1 maps to intensive mode true; any other
     * value maps to false.
     */
    suspend fun scheduleMLGsamsUpdate(
        masterLinkSerial: String,
        response: Command.GetServerConnectAndMeasurementSetup.Response,
    ): LiveData<WorkInfo> = withContext(Dispatchers.IO) {
        val username = get<CurrentUserDao>().getCurrentUser().username
        val wd = workDataOf(
            "KEY_STRING_USER_NAME" to username,
            "KEY_STRING_MASTERLINK_SERIAL_NUMBER" to masterLinkSerial,
            "KEY_LONG_INTERVAL_SECONDS" to response.measurementIntervalSeconds,
            "KEY_ISO8601_NEXT_MEASUREMENT_DATE" to DateTimeFormatter.ISO_INSTANT.format(
                Instant.ofEpochSecond(response.nextMeasurementTimeEpoch.toLong()),
            ),
            "KEY_BOOL_INTENSIVE_MODE" to (1 == response.intensiveModeBit)
        )

        val singleWorkRequest = singleWorkRequest<UpdateGsamsWorker>(wd)

        Timber.d(
            "Work scheduleMLGsamsUpdate id: ${singleWorkRequest.id} [ ml: $masterLinkSerial, response: $response ]"
        )

        WorkManager.getInstance(get<App>()).enqueueUniqueWork(
            "UpdateGsamsWorker",
            ExistingWorkPolicy.REPLACE,
            singleWorkRequest
        )

        WorkManager.getInstance(get<App>())
            .getWorkInfoByIdLiveData(singleWorkRequest.id)
    }

    suspend fun scheduleMLGnssUpdate(
        masterLinkSerial: String,
        latitude: Double,
        longitude: Double,
    ): LiveData<WorkInfo> = withContext(Dispatchers.IO) {
        val username = get<CurrentUserDao>().getCurrentUser().username
        // The serial goes under KEY_MASTERLINK_SERIAL_NUMBER, not the KEY_STRING_ form used by the
        // other schedulers, so the GNSS worker has to read this exact key.
        val workData = workDataOf(
            "KEY_STRING_USER_NAME" to username,
            "KEY_MASTERLINK_SERIAL_NUMBER" to masterLinkSerial,
            "KEY_DOUBLE_LATITUDE" to latitude,
            "KEY_DOUBLE_LONGITUDE" to longitude,
        )

        val singleWorkRequest = singleWorkRequest<UpdateGnssWorker>(workData)

        Timber.d(
            "Work scheduleMLGnssUpdate id: ${singleWorkRequest.id} [ ml: $masterLinkSerial, lat: $latitude, lon: $longitude ]"
        )

        WorkManager.getInstance(get<App>()).enqueueUniqueWork(
            "UpdateGnssWorker",
            ExistingWorkPolicy.REPLACE,
            singleWorkRequest
        )

        WorkManager.getInstance(get<App>())
            .getWorkInfoByIdLiveData(singleWorkRequest.id)
    }

    /**
     * Moves to the IO dispatcher and hands this repository to the helper so it can call back into
     * the other methods; a null serial is passed through unchanged.
     */
    suspend fun scheduleSyncAllMeasurements(masterLinkSerial: String? = null): LiveData<WorkInfo> {
        return withContext(Dispatchers.IO) {
            scheduleSyncAllMeasurementsCoroutine(masterLinkSerial)
        }
    }

    /**
     * APPEND chains the new request after any existing ones under this name, so tags queued in a
     * row are each processed in order instead of replacing one another. Under WorkManager's APPEND
     * rule, a failed or cancelled predecessor also fails the appended request.
     */
    suspend fun schedulePutLcSensor(lcsSensorTagSerial: String): LiveData<WorkInfo> = withContext(Dispatchers.IO) {
        val username = get<CurrentUserDao>().getCurrentUser().username

        val workData = workDataOf(
            "KEY_STRING_USER_NAME" to username,
            "KEY_STRING_LCS_SERIAL" to lcsSensorTagSerial,
        )

        val singleWorkRequest = singleWorkRequest<PutLCSensorWorker>(workData)

        WorkManager.getInstance(get<App>())
            .enqueueUniqueWork(
                "PutLCSensorWorker",
                ExistingWorkPolicy.APPEND,
                singleWorkRequest
            )

        WorkManager.getInstance(get<App>())
            .getWorkInfoByIdLiveData(singleWorkRequest.id)
    }

    /**
     * Runs the log export on the IO dispatcher with this repository and the queue responses,
     * returning the resulting intent.
     */
    suspend fun getExportTestServerConnectionLogs(
        masterLinkSerial: String,
        responses: List<QueueContract.Queue>,
    ): Intent = withContext(Dispatchers.IO) {
        ExportTestServerConnectionLogs(masterLinkSerial, this@MasterLinkRepository, responses)()
    }

    suspend fun getExportMeasurementsShareIntent(masterLinkSerial: String) =
        withContext(Dispatchers.IO) {
            val zipFileName = String.format(
                ZIP_FILE_NAME_TEMPLATE_SINGULAR,
                DateTimeFormatter.ISO_INSTANT.format(Instant.now())
            )

            // The whole dumps directory is wiped first so the zip holds only this export. The !!
            // throws when getExternalFilesDir returns null, which happens when shared storage is
            // unavailable.
            val cleared = get<App>().getExternalFilesDir(null)!!.absolutePath + File.separator + "dumps"
            File(cleared).deleteRecursively()

            // A dumps folder under the cache directory is removed as well, so exports never leave
            // files in both places.
            val oldCleared = get<App>().cacheDir.let { File(it, "files/dumps") }
            oldCleared.deleteRecursively()

            val dump = File(cleared + File.separator + zipFileName)

            // mkdirs also creates the parent dumps directory that was just deleted.
            dump.mkdirs()

            val masterLinkDump = getMasterLinkDump(masterLinkSerial)

            val gson = get<Gson>()

            val file = File(dump.absolutePath + File.separator + masterLinkDump.fileName)
            // use closes the writer even if serialization throws, so the file handle does not
            // leak.
            FileWriter(file).use { writer ->
                gson.toJson(masterLinkDump, writer)
            }

            // The timestamped folder is zipped, and the zip is wrapped in a share intent bound to
            // the App context.
            val zip = dump.zip()

            zip.getShareIntent(get<App>())
        }

    suspend fun getExportAllMeasurementsShareIntent() = withContext(Dispatchers.IO) {
        val zipFileName = String.format(
            ZIP_FILE_NAME_TEMPLATE_ALL,
            DateTimeFormatter.ISO_INSTANT.format(Instant.now())
        )

        val cleared = get<App>().getExternalFilesDir(null)!!.absolutePath + File.separator + "dumps"
        File(cleared).deleteRecursively()

        val oldCleared = get<App>().cacheDir.let { File(it, "files/dumps") }
        oldCleared.deleteRecursively()

        val dump = File(cleared + File.separator + zipFileName)

        dump.mkdirs()

        val masterLinkDumps = getAllPendingMasterLinkDumps()

        val gson = get<Gson>()
        // Each dump's fileName embeds its serial and creation instant, so files from different
        // MasterLinks do not overwrite each other inside the folder.
        masterLinkDumps.forEach { masterLinkDump ->
            val file = File(dump.absolutePath + File.separator + masterLinkDump.fileName)
            FileWriter(file).use { writer ->
                gson.toJson(masterLinkDump, writer)
            }
        }

        val zip = dump.zip()

        zip.getShareIntent(get<App>())
    }

    /**
     * Batch timestamps come back distinct and ordered for this serial, so the raw data bodies
     * follow that order.
     */
    suspend fun getMasterLinkDump(masterLinkSerial: String) = withContext(Dispatchers.IO) {
        val orderedBatchTimestamps = get<BinaryMeasurementDao>()
            .getDistinctOrderedBatchTimestamps(masterLinkSerial)

        val batchZippedRawData = mapBatchTimestampsToRawData(orderedBatchTimestamps.toLongArray())

        // The current user is read twice, once for the username field and once to look up the
        // customer name through UserDao.
        MasterLinkDataDump(
            "1.5.9-android",
            get<CurrentUserDao>().getCurrentUser().username,
            get<UserDao>().getUser(get<CurrentUserDao>().getCurrentUser().username).customer.name,
            String.format(
                FILE_NAME_TEMPLATE,
                masterLinkSerial,
                DateTimeFormatter.ISO_INSTANT.format(Instant.now())
            ),
            masterLinkSerial,
            batchZippedRawData
        )
    }

    /**
     * Builds dumps one serial at a time for every configuration the current user owns, in
     * configuration order.
     */
    suspend fun getAllPendingMasterLinkDumps() = withContext(Dispatchers.IO) {
        val masterLinkSerials = get<MasterLinkConfigurationDao>()
            .getMasterLinkConfigurationsOnce(get<CurrentUserDao>().getCurrentUser().username)
            .map(MasterLinkConfiguration::serialNumber)

        val masterLinkDumps: MutableList<MasterLinkDataDump> = mutableListOf()

        for (masterLinkSerial in masterLinkSerials) {
            masterLinkDumps.add(getMasterLinkDump(masterLinkSerial))
        }

        // Dumps with no raw data bodies are dropped, and toSet removes equal duplicates. With no
        // configurations or no data, the result is empty and the export zips an empty folder.
        masterLinkDumps
            .filter { it.rawDataBodies.isNotEmpty() }
            .toSet()
    }

    suspend fun mapBatchTimestampsToRawData(batchTimestamps: LongArray): List<RawDataBody> {
        return withContext(Dispatchers.IO) {
            MapBatchTimestampsToRawData(batchTimestamps, this@MasterLinkRepository)()
        }
    }

    /**
     * Takes the username explicitly instead of reading the current user, so it can clear
     * measurements stored under any account.
     */
    suspend fun clearMeasurementsOfMasterLink(
        masterLinkSerial: String,
        username: String,
    ) = withContext(Dispatchers.IO) {
        get<BinaryMeasurementDao>().deleteMeasurementsWithSerialOfUser(
            masterLinkSerial,
            username
        )
    }

    suspend fun syncMesasurements(
        connection: MasterLinkConnection,
        measurementCount: Int,
        dialogListener: ProgressIndicatorDialogFragment.Listener,
    ) {
        val username = withContext(Dispatchers.IO) {
            get<CurrentUserDao>().getCurrentUser().username
        }

        // The LCS id is fetched before any chunk is read, because every chunk request carries it.
        val lcsId = withContext(Dispatchers.IO) {
            lcsIdCoroutine(connection)
        }

        // Launched in a fresh IO scope that has no link to the caller's Job, so it runs alongside
        // the chunk loop and is not cancelled when the caller is.
        CoroutineScope(Dispatchers.IO).launch(block = { syncMesasurementsCoroutine(connection) })

        // Measurements are fetched in chunks, updating the progress after each chunk
        var accumulation = 0
        val chunkSize = 100
        // 250 measurements give ceil(2.5) = 3 chunks. A count of 0 gives no chunks, so no progress
        // is reported and no division by zero occurs.
        val batchCount = ceil(measurementCount.toDouble() / chunkSize).toInt()
        for (i in 0 until batchCount) {
            accumulation += getMeasurementsAndMoveMarker(
                connection,
                this@MasterLinkRepository,
                chunkSize,
                username,
                lcsId
            )
            // Progress is the running total as a percentage. After a first chunk of 100 out of 250
            // it reports 40; a later chunk returning fewer items keeps it below 100.
            dialogListener.setProgress(((accumulation.toFloat() / measurementCount) * 100).toInt())
        }
    }

    /**
     * Bridges a callback-style helper into a suspend call by passing it the continuation, which
     * must be resumed with the number of measurements read. The launch scope inherits the caller's
     * context, so cancelling the caller also cancels this helper, while the work itself runs on
     * IO.
     */
    private suspend fun getMeasurementsAndMoveMarker(
        connection: MasterLinkConnection,
        repository: MasterLinkRepository,
        batchSize: Int,
        username: String,
        lcsId: String?,
    ): Int = suspendCancellableCoroutine { continuation ->
        CoroutineScope(continuation.context).launch(block = {
            repository.getMeasurementsAndMoveMarkerCoroutine(
                connection,
                batchSize,
                continuation,
                username,
                lcsId
            )
        }, context = Dispatchers.IO)
    }
}
