/*
 * Holds one batch of raw LCS measurement strings with an optional sensor tag and a request
 * timestamp, and turns it into a Parcel and back. writeToParcel and Creator.createFromParcel must
 * handle the same fields in the same order: the presence int and tag, then the timestamp, then the
 * string list.
 */
package dk.solribex.metricorr.data.api.rawdata

import android.os.Parcel
import android.os.Parcelable
import dk.solribex.metricorr.data.api.masterlink.LCSSensorTag
import kotlinx.parcelize.parcelableCreator

data class LcsMeasurementBatch(
        val lcs_sensor_tag: LCSSensorTag?,
        val time_stamp_for_requesting_data_from_ml: String,
        val raw_data: List<String>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag: 1 when a sensor tag follows, 0 when it is absent
        lcs_sensor_tag?.let {
            parcel.writeInt(1)
            // The tag is written inline by its own writeToParcel rather than by writeParcelable,
            // so no class name is stored and the reader must call LCSSensorTag.CREATOR directly.
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        parcel.writeString(time_stamp_for_requesting_data_from_ml)
        parcel.writeStringList(raw_data)
    }

    class Creator : Parcelable.Creator<LcsMeasurementBatch> {
        override fun createFromParcel(parcel: Parcel): LcsMeasurementBatch {
            val tag = if(parcel.readInt() != 0)
                parcelableCreator<LCSSensorTag>().createFromParcel(parcel)
            else null
            return LcsMeasurementBatch(tag, parcel.readString()!!, parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<LcsMeasurementBatch?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LcsMeasurementBatch> = Creator()
    }
}
