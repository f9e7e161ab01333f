/*
 * Immutable record of one device status report, mapped to and from JSON by Gson.
 */
package dk.solribex.metricorr.data.api.put_masterlink

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName pins a JSON key, so renaming a property leaves the wire format unchanged; no
 * field is nullable or defaulted.
 */
data class Masterlink_data(
    @SerializedName("time")
    val time:String,
    @SerializedName("temp_in_degress")
    val temp_in_degress:Double,
    @SerializedName("vcc_in_mv")
    val vcc_in_mv:Int,
    @SerializedName("hw")
    val hw:String,
    @SerializedName("sw")
    val sw:String,
    @SerializedName("ptcl")
    val ptcl:String
)
