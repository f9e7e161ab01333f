/*
 * Holds one probe channel from the device's system info JSON. Gson fills the serial number and the
 * intelligent and enabled flags from short keys, and toProbe copies all three into a Probe model.
 */
package dk.solribex.metricorr.data.bluetooth.info

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import dk.solribex.metricorr.data.api.put_masterlink.Probe
import dk.solribex.metricorr.utils.gson.BooleanFromTruthyJsonAdapter

/**
 * Both flags are read through BooleanFromTruthyJsonAdapter instead of Gson's default boolean
 * parsing.
 */
class ProbeChannel(
    @SerializedName("sn")
    val serialNo: String,
    @SerializedName("int")
    @JsonAdapter(BooleanFromTruthyJsonAdapter::class)
    val isIntelligent: Boolean,
    @SerializedName("enb")
    @JsonAdapter(BooleanFromTruthyJsonAdapter::class)
    val isEnabled: Boolean
) {
    override fun toString(): String {
        return """
            ProbeChannel< serial: $serialNo, isIntelligent: $isIntelligent, isEnabled: $isEnabled >
        """.trimIndent()
    }

    fun toProbe() = Probe(
        serial_number = serialNo,
        is_probe_intellingent = isIntelligent,
        enabled = isEnabled,
    )
}
