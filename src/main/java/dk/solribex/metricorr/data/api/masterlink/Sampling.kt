/*
 * Wraps a single sampling interval, which Gson maps from the "interval" key and the Parcel stores
 * as one long. No unit is stored here, so the number alone does not say whether it counts minutes,
 * hours or days.
 */
package dk.solribex.metricorr.data.api.masterlink

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

// -------- Sampling --------

data class Sampling(
    @SerializedName("interval")
    val interval: Long,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(interval)
    }

    class Creator : Parcelable.Creator<Sampling> {
        override fun createFromParcel(parcel: Parcel): Sampling = Sampling(
            interval = parcel.readLong()
        )

        override fun newArray(size: Int): Array<Sampling?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sampling> = Creator()
    }
}
