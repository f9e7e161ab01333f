/*
 * Holds the position section of a masterlink update as a latitude/longitude pair.
 */
package dk.solribex.metricorr.data.api.put_masterlink

import com.google.gson.annotations.SerializedName

data class Position(
    @SerializedName("latitude")
    val latitude: Double,

    @SerializedName("longitude")
    val longitude: Double
)
