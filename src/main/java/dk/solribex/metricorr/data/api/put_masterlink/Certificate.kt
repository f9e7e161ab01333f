/*
 * Carries certificate data for a put request. Each property name matches its JSON key, the
 * creation date stays a raw string, and rr is a double while area, thickness and rc are ints.
 */
package dk.solribex.metricorr.data.api.put_masterlink

import com.google.gson.annotations.SerializedName

data class Certificate(

    @SerializedName("date_for_creation")
    val date_for_creation: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("area")
    val area: Int,

    @SerializedName("initial_thickness")
    val initial_thickness: Int,

    @SerializedName("certificate_rr")
    val certificate_rr: Double,

    @SerializedName("certificate_rc")
    val certificate_rc: Int

)
