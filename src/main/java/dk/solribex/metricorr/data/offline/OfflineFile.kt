/*
 * Plain data holder for an account, timestamp, allowed devices and checksum.
 */
package dk.solribex.metricorr.data.offline

data class OfflineFile(
    val account: String,
    val timestamp: String,
    val allowedDevices: List<String>,
    val checksum: String
)
