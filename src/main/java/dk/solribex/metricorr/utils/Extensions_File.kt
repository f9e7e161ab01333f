/*
 * Extension functions that turn a File into a share intent, a view intent, a cache-copied content
 * URI or a zip archive. getShareIntent relies on cacheFile, which copies the file into the app
 * cache and exposes it through the app's FileProvider authority (the package name plus
 * ".fileprovider"). getOpenIntent shares the original file through the same authority, and the
 * suspending functions do their disk work on Dispatchers.IO.
 */
package dk.solribex.metricorr.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap

import androidx.core.content.FileProvider

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.zeroturnaround.zip.ZipUtil

suspend fun File.getShareIntent(context: Context, childCacheDir: String = "dumps") = withContext(Dispatchers.IO) {
    val fileURI = cacheFile(context, childCacheDir)

    Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_STREAM, fileURI)
        setDataAndType(fileURI, context.contentResolver.getType(fileURI))
    }
}

fun File.getOpenIntent(
    context: Context,
): Intent {
    val intent = Intent()
    intent.action = Intent.ACTION_VIEW
    // Without this read grant, the receiving app could not open the content URI.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    val contentUri = FileProvider.getUriForFile(
        context,
        "${context.applicationContext.packageName}.fileprovider",
        this
    )
    val extension = MimeTypeMap.getFileExtensionFromUrl(contentUri.toString())
    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    intent.setDataAndType(contentUri, mimeType)
    return intent
}

suspend fun File.cacheFile(context: Context, childDir : String = "dumps"): Uri = withContext(Dispatchers.IO) {
    // With the default childDir, report.csv is copied to cacheDir/files/dumps/report.csv,
    // replacing any earlier copy of that name.
    val filePath = File(context.cacheDir, "files/$childDir/${this@cacheFile.name}")
    val cacheFile = this@cacheFile.copyTo(filePath, overwrite = true)

    FileProvider.getUriForFile(
        context,
        "${context.applicationContext.packageName}.fileprovider",
        cacheFile
    )
}

suspend fun File.zip(): File = withContext(Dispatchers.IO) {
    // The archive is written beside the source with ".zip" appended, so data/log becomes
    // data/log.zip.
    val dest = File("$absolutePath.zip")

    ZipUtil.pack(this@zip, dest)

    dest
}
