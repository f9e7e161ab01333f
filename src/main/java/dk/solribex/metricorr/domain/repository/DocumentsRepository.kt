/*
 * Downloads the PDF documents from the web API into filesDir, finds them through a DocumentDao
 * resolved from Koin, and opens them from a FragmentActivity. openDocument runs on the activity's
 * lifecycle scope, turns the stored path into a File off the main thread, then starts an open
 * intent. If the file is missing or the launch fails, it shows a short error toast instead.
 * Records are looked up by the fileName of a DocumentName entry.
 */
package dk.solribex.metricorr.domain.repository

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import dk.solribex.metricorr.App
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.api.WebApi
import dk.solribex.metricorr.domain.database.DocumentDao
import dk.solribex.metricorr.utils.getOpenIntent
import dk.solribex.metricorr.utils.writeToDisk
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.get

object DocumentsRepository : KoinComponent {

    /**
     * Re-read on every access. The !! throws when getExternalFilesDir returns null, as it does
     * when external storage is unavailable.
     */
    val filesDir: File
        get() = get<App>().getExternalFilesDir(null)!!

    // Asks for each document's version and downloads into filesDir only those whose stored
    // version differs; any failed request throws out of the caller's login.
    suspend fun fetchAllDocuments(webApi: WebApi) {
        DocumentName.values().forEach { name ->
            val version = webApi.getDocumentVersion(name.fileName)
            if (get<DocumentDao>().getDocument(name.fileName)?.version == version) return@forEach
            val file = webApi.getDocument(name.fileName).writeToDisk(fileName = name.fileName)
            get<DocumentDao>().upsert(Document(name, version, file.absolutePath))
        }
    }

    class Document(
        val documentName: DocumentName,
        val version: Double,
        val absoluteFilePath: String,
    )

    enum class DocumentName(val fileName: String) {
        DOCUMENT_APP_MANUAL("APPManual.pdf"),
        DOCUMENT_ICL_MANUAL("ICLManual.pdf"),
        DOCUMENT_ICLC_MANUAL("ICLCManual.pdf"),
        DOCUMENT_TROUBLESHOOTING("Troubleshooting.pdf"),
    }

    suspend fun getDocument(documentName: DocumentName): File? {
        return withContext(Dispatchers.IO) {
            // Null when the DAO has no row for the file name or the row has no path. The File is
            // not checked for existence here.
            get<DocumentDao>().getDocument(documentName.fileName)?.absoluteFilePath?.let { File(it) }
        }
    }

    fun openDocument(documentName: DocumentName, activity: FragmentActivity) {
        activity.lifecycleScope.launch {
            val file = withContext(Dispatchers.IO) {
                getDocument(documentName)
            }

            try {
                // A null file makes !! throw, and the catch then shows the same not-found toast
                // used when the activity launch fails.
                activity.startActivity(file!!.getOpenIntent(activity))
            }
            catch (e: Exception) {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.ERROR_DOCUMENT_NOT_FOUND),
                    Toast.LENGTH_SHORT
                ).show()
            }

        }
    }

    sealed class DocumentError private constructor(msg: String?, throwable: Throwable?) : Throwable(msg, throwable) {
        /**
         * The message is read from App resources through Koin each time an instance is created.
         */
        class DocumentNotFound : DocumentError(DocumentsRepository.get<App>().getString(R.string.ERROR_DOCUMENT_NOT_FOUND), null)
    }
}
