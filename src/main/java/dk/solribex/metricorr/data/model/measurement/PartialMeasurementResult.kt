/*
 * Holds a titled list of measurement rows that can be carried by both Gson and Parcel. The JSON
 * form uses the short keys t and d. The parcel layout is the title, then the row count, then each
 * row written inline.
 */
package dk.solribex.metricorr.data.model.measurement

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PartialMeasurementResult(
    @SerializedName("t")
    var title: String,
    @SerializedName("d")
    var data: List<MeasurementRow>
) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
        parcel.let {
            // For example, two rows are written with a count of 2, and MeasurementRow.CREATOR then
            // reads two row records back in order.
            val dataSize = parcel.readInt()
            (0 until dataSize).map { MeasurementRow.CREATOR.createFromParcel(parcel) }.toList()
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(data.size)
        data.forEach {
            it.writeToParcel(parcel, flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PartialMeasurementResult> {
        override fun createFromParcel(parcel: Parcel): PartialMeasurementResult {
            return PartialMeasurementResult(parcel)
        }

        override fun newArray(size: Int): Array<PartialMeasurementResult?> {
            return arrayOfNulls(size)
        }
    }
}
