/*
 * Names a voltage logger in a masterlink update by its serial number alone.
 */
package dk.solribex.metricorr.data.api.put_masterlink

import com.google.gson.annotations.SerializedName

data class VoltageLogger (
    @SerializedName("serial_number")
    val serial_number: String,
)
