/*
 * Holds the shared-preference keys used by the offline-login screen and an MD5 helper.
 */
package dk.solribex.metricorr.ui.offlineLogin

import java.security.MessageDigest

const val METRICORR_SHARED_PREFS_KEY = "METRICORR_SHARED_PREFS_KEY"
const val ACCOUNT_HEADER_TITLE_KEY = "ACCOUNT_HEADER_TITLE_KEY"
const val IMPORTED_FILE_KEY = "IMPORTED_FILE_KEY"
fun String.md5(): String {
    val md = MessageDigest.getInstance("MD5")
    val digest = md.digest(this.toByteArray())
    val sb = StringBuilder()
    digest.forEach {
        // Each byte becomes two uppercase hex digits, giving 32 characters.
        sb.append(String.format("%02X", it))
    }
    return sb.toString()
}
