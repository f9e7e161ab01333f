/*
 * Gson-mapped record describing one probe and its settings.
 */
package dk.solribex.metricorr.data.api.put_masterlink

import com.google.gson.annotations.SerializedName

/**
 * Only serial_number, is_probe_intellingent and enabled must be given; Kotlin callers may omit the
 * other fields, which default to null.
 */
data class Probe(
    @SerializedName("serial_number")
    val serial_number:String,
    @SerializedName("temp")
    val temp:Int? = null,
    @SerializedName("mat_spec")
    val mat_spec:String? = null,
    @SerializedName("note")
    val note:String? = null,
    @SerializedName("connected_native")
    val connected_native:Boolean? = null,
    @SerializedName("is_probe_intellingent")
    val is_probe_intellingent:Boolean,
    @SerializedName("enabled")
    val enabled:Boolean,
    @SerializedName("certificate")
    val certificate: Certificate? = null
)
