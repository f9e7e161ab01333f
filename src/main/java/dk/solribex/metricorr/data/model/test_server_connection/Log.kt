/*
 * Gathers app, user, customer and MasterLink serial details together with a list of queues for
 * JSON serialization through Gson.
 */
package dk.solribex.metricorr.data.model.test_server_connection

import com.google.gson.annotations.SerializedName

data class Log(
    @SerializedName("app_version") val appVersion: String,
    @SerializedName("user") val user: String,
    @SerializedName("customer") val customer: String,
    @SerializedName("masterlink_serial_number") val masterLinkSerial: String,
    @SerializedName("data") val responses: List<QueueImpl>
) {
    /**
     * Any two Log instances with the same MasterLink serial compare equal, whatever their other
     * fields hold.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            !(other is Log) -> false
            masterLinkSerial != other.masterLinkSerial -> false
            else -> true
        }
    }

    override fun hashCode(): Int = masterLinkSerial.hashCode()
}
