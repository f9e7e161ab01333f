/*
 * Saves an OkHttp response body to a named file on the IO dispatcher and returns that File.
 */
package dk.solribex.metricorr.utils

import dk.solribex.metricorr.domain.repository.DocumentsRepository

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

suspend fun ResponseBody.writeToDisk(
    targetDirectory: File = DocumentsRepository.filesDir,
    fileName: String,
) = withContext(Dispatchers.IO) {
    val file = File(targetDirectory, fileName)

    try {
        // The whole body is read into memory before writing, and use closes both streams even on
        // failure.
        file.outputStream().use { fileOut ->
            byteStream().use { inputStream ->
                fileOut.write(inputStream.readBytes())
            }
        }
    } catch (ex: Exception) {
        // On a write failure the partial file is removed and the error is passed on
        file.delete()
        throw ex
    }

    file
}
