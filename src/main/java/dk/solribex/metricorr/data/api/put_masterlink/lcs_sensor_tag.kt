/*
 * Holds an LCS sensor tag for a masterlink update. Its Kotlin names differ from the JSON keys
 * given by @SerializedName, and every field may be null.
 */
package dk.solribex.metricorr.data.api.put_masterlink

import com.google.gson.annotations.SerializedName
import dk.solribex.metricorr.data.api.masterlink.LCSCertificate

data class lcs_sensor_tag(
    @SerializedName("serial_number")
    val serialNo: String?,
    @SerializedName("enabled")
    val isEnabled: Boolean?,

    @SerializedName("certificate")
    val certificate: LCSCertificate?
)
