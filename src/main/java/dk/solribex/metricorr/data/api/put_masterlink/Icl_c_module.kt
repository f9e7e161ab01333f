/*
 * Describes a module for a put request by serial number. It has an optional probe and an optional
 * sensor tag, both defaulting to null, and a required list of certificate data strings.
 */
package dk.solribex.metricorr.data.api.put_masterlink

import com.google.gson.annotations.SerializedName

data class Icl_c_module(
        @SerializedName("serial_number")
        val serial_number: String,
        @SerializedName("probe1")
        val probe1: Probe? = null,
        @SerializedName("lcs_sensor_tag")
        val lcs_sensor_tag: lcs_sensor_tag? = null,
        @SerializedName("certificate_data")
        val certificate_data: List<String>,
)
