/*
 * Models a MasterLink device configuration read from JSON, combining network state, logger mode,
 * attached module data, voltage logger, position and sampling settings. Identity and ordering rest
 * on the serial number alone. Both equality and compareTo look only at it, so sorting or
 * deduplicating configurations groups them by device.
 */
package dk.solribex.metricorr.data.api.masterlink

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class MasterLinkConfiguration(
    @SerializedName("serial_number")
    val serialNumber: String,
    val username: String = "",
    @SerializedName("network_state")
    val networkState: NetworkState,
    @SerializedName("logger_mode")
    val loggerMode: LoggerMode?,
    @SerializedName("connected_module_type")
    val connectedModuleType: ConnectedModuleType?,
    @SerializedName("icl_module")
    val iclModule: ICLModule?,
    @SerializedName("icl_c")
    val iclcModule: ICLCModule?,
    @SerializedName("voltageLogger")
    val voltageLogger: VoltageLogger?,
    @SerializedName("position")
    val position: Position?,
    @SerializedName("sampling")
    val sampling: Sampling?
) : Parcelable, Comparable<MasterLinkConfiguration> {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MasterLinkConfiguration

        if (serialNumber != other.serialNumber) return false

        return true
    }

    /**
     * Hashes the serial number alone, the one field that equals compares.
     */
    override fun hashCode(): Int {
        return serialNumber.hashCode()
    }

    /**
     * Uses String order of serial numbers, so "A10" sorts before "A9".
     */
    override fun compareTo(other: MasterLinkConfiguration): Int {
        return serialNumber.compareTo(other.serialNumber)
    }
}
