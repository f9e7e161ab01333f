/*
 * Writes the test-server connection responses for one MasterLink serial as a JSON log into a
 * freshly cleared logs folder, zips that folder and returns an Intent for sharing the archive.
 * App, Gson and the user DAOs all come from the repository's Koin container, and the steps run
 * strictly in order in one suspend call.
 */
package dk.solribex.metricorr.domain.repository

import android.content.Intent

import com.google.gson.Gson

import dk.solribex.metricorr.App
import dk.solribex.metricorr.data.model.test_server_connection.Log
import dk.solribex.metricorr.data.model.test_server_connection.QueueContract
import dk.solribex.metricorr.data.model.test_server_connection.QueueImpl
import dk.solribex.metricorr.domain.database.CurrentUserDao
import dk.solribex.metricorr.domain.database.UserDao
import dk.solribex.metricorr.utils.getShareIntent
import dk.solribex.metricorr.utils.zip

import java.io.File
import java.io.FileWriter
import java.time.Instant
import java.time.format.DateTimeFormatter

@Suppress("BlockingMethodInNonBlockingContext")
internal class ExportTestServerConnectionLogs(private val masterLinkSerial: String, private val repository: MasterLinkRepository, private val responses: List<QueueContract.Queue>) {

    suspend operator fun invoke(): Intent {
        // One name serves the folder, the JSON file and the archive, e.g.
        // Logs_MasterLink_<serial>_TestServerConnection_ followed by the current UTC instant in
        // ISO-8601 form.
        val zipFileName = String.format(
            "Logs_MasterLink_%s_TestServerConnection_%s",
            masterLinkSerial,
            DateTimeFormatter.ISO_INSTANT.format(Instant.now())
        )

        val folderPath =
            repository.getKoin().get<App>().getExternalFilesDir(null)!!.absolutePath + File.separator + "logs"
        val folderToZip = File(folderPath)
        // Both the external and the cache log folders are wiped first, so earlier exports are not
        // packed into this archive.
        folderToZip.deleteRecursively()

        val cacheFolder =
            File(repository.getKoin().get<App>().cacheDir, "files/logs")
        cacheFolder.deleteRecursively()

        val logsFolder = File(folderPath + File.separator + zipFileName)
        logsFolder.mkdirs()
        val gson = repository.getKoin().get<Gson>()

        val pathname =
            logsFolder.absolutePath + File.separator + zipFileName + ".json"
        // The log holds the current user's username and that user's customer name, and the
        // responses are cast, unchecked, to the concrete QueueImpl list.
        @Suppress("UNCHECKED_CAST")
        val log = Log("1.5.9-android", repository.getKoin().get<CurrentUserDao>().getCurrentUser().username, repository.getKoin().get<UserDao>().getUser(
            repository.getKoin().get<CurrentUserDao>().getCurrentUser().username).customer.name, masterLinkSerial, responses as List<QueueImpl>)
        FileWriter(pathname).use { gson.toJson(log, it) }

        val zippedFile = logsFolder.zip()

        return zippedFile.getShareIntent(repository.getKoin().get<App>(), "logs")
    }
}
