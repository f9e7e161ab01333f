/*
 * Holds the sampling section of a masterlink update; only the next measurement time may be left
 * null.
 */
package dk.solribex.metricorr.data.api.put_masterlink

import com.google.gson.annotations.SerializedName

data class Sampling(
    @SerializedName("interval")
    val interval: Long,

    @SerializedName("next_measurement")
    val next_measurement: String? = null,

    @SerializedName("in_intensive_mode")
    val in_intensive_mode: Boolean
)
