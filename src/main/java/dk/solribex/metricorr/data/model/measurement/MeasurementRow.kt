/*
 * Holds one titled value of a measurement result, read by Gson from the short keys t and v and
 * carried by Parcel as the title followed by the value.
 */
package dk.solribex.metricorr.data.model.measurement

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MeasurementRow(
    @SerializedName("t")
    val title: String,
    @SerializedName("v")
    val value: String
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MeasurementRow> {
        override fun createFromParcel(parcel: Parcel): MeasurementRow {
            return MeasurementRow(parcel)
        }

        override fun newArray(size: Int): Array<MeasurementRow?> {
            return arrayOfNulls(size)
        }
    }
}
