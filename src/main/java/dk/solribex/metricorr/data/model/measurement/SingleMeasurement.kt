/*
 * Holds one measurement's creation time, its partial results and an id that defaults to 0, and
 * parcels them. The layout is createdAt as a long, then a count followed by each partial result
 * written inline, and the id last.
 */
package dk.solribex.metricorr.data.model.measurement

import android.os.Parcel
import android.os.Parcelable

class SingleMeasurement(
    val createdAt: Long,
    val partialMeasurements: List<PartialMeasurementResult>,
    val id: Int = 0
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.let {
            // The id is read after the partial results, so this count must exactly match the
            // records written, or the id would be read from the wrong position.
            val partialMeasurementCount = parcel.readInt()
            (0 until partialMeasurementCount).map { PartialMeasurementResult.CREATOR.createFromParcel(parcel) }
                .toMutableList()
        },
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createdAt)

        parcel.writeInt(partialMeasurements.size)
        partialMeasurements.forEach {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SingleMeasurement> {
        override fun createFromParcel(parcel: Parcel): SingleMeasurement {
            return SingleMeasurement(parcel)
        }

        override fun newArray(size: Int): Array<SingleMeasurement?> {
            return arrayOfNulls(size)
        }
    }

}
