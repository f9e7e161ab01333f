/*
 * Bundles export metadata with a list of raw data bodies for Gson serialization. Equality and
 * hashing depend only on the MasterLink serial, so a set or map key holds one dump per serial.
 */
package dk.solribex.metricorr.data.model.data_export

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import dk.solribex.metricorr.data.api.rawdata.RawDataBody

import org.koin.core.KoinComponent

data class MasterLinkDataDump(
    @SerializedName("app_version")
    val appVersion: String,
    @SerializedName("user")
    val user: String,
    @SerializedName("customer")
    val customer: String,
    @Expose(serialize = false, deserialize = false)
    @SerializedName("file_name")
    val fileName: String,
    @SerializedName("masterlink_serial_number")
    val masterLinkSerial: String,
    @SerializedName("data")
    val rawDataBodies: List<RawDataBody>
) : KoinComponent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MasterLinkDataDump) return false

        // Two dumps with the same serial but different users or data lists still compare equal.
        if (masterLinkSerial != other.masterLinkSerial) return false

        return true
    }

    // Equality is by serial number only, so the hash must be too.
    override fun hashCode(): Int {
        return masterLinkSerial.hashCode()
    }
}
