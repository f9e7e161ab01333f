/*
 * Holds a latitude/longitude pair. Gson maps it from the "latitude" and "longitude" JSON keys, and
 * Android can pass it through a Parcel, which writes and reads the two doubles in the same order.
 */
package dk.solribex.metricorr.data.api.masterlink

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

// -------- Position --------

data class Position(
    @SerializedName("latitude")
    val lat: Double,

    @SerializedName("longitude")
    val lon: Double,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes lat before lon, and createFromParcel reads them back in that order, so swapping
     * either side would silently swap the coordinates.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(lat)
        out.writeDouble(lon)
    }

    class Creator : Parcelable.Creator<Position> {
        override fun createFromParcel(parcel: Parcel): Position = Position(
            lat = parcel.readDouble(),
            lon = parcel.readDouble()
        )

        override fun newArray(size: Int): Array<Position?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Position> = Creator()
    }
}
