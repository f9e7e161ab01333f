/*
 * Holds the raw-data payload for one MasterLink, with Gson names for the JSON fields, and makes it
 * Parcelable by hand. The write order is serial, receive time, plain measurement list, LCS
 * batches, then calibration list. createFromParcel must read in exactly that order, because Parcel
 * fields carry no names.
 */
package dk.solribex.metricorr.data.api.rawdata

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class RawDataBody(
        @SerializedName("masterlink_serial_number")
        val masterLinkSerial: String,
        @SerializedName("utc_time_for_receiving_data")
        val utcTimeForReceivingData: String,
        @SerializedName("measurement_data")
        val measurementData: List<String>?,
        @SerializedName("measurement_data_lcs")
        val measurementDataLcs: List<LcsMeasurementBatch>?,
        @SerializedName("certificate_data")
        val calibrationData: List<String>
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(masterLinkSerial)
        parcel.writeString(utcTimeForReceivingData)
        // writeStringList accepts a null list and createStringArrayList returns null for it, so a
        // missing measurementData comes back as null.
        parcel.writeStringList(measurementData)
        // Presence flag, then the size and the batches themselves
        measurementDataLcs?.let {
            parcel.writeInt(1)
            parcel.writeInt(measurementDataLcs.size)
            measurementDataLcs.forEach {
                it.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        parcel.writeStringList(calibrationData)
    }

    class Creator : Parcelable.Creator<RawDataBody> {
        override fun createFromParcel(parcel: Parcel): RawDataBody {
            val masterLinkSerial = parcel.readString()!!
            val utcTimeForReceivingData = parcel.readString()!!

            val measurementData = parcel.createStringArrayList()
            // For example, two batches are written as 1, 2 and then each batch's fields, while a
            // null list is written as a single 0 with no size after it.
            val measurementDataLcs = if(parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // Each batch was written inline, so it is read back with
                // LcsMeasurementBatch.CREATOR rather than readParcelable.
                val list = ArrayList<LcsMeasurementBatch>(size)
                (0 until size).forEach { _ ->
                    list.add(LcsMeasurementBatch.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // calibrationData is non-null in the constructor, so writeToParcel always writes a
            // list here and the !! holds for parcels this class wrote.
            val calibrationData = parcel.createStringArrayList()!!

            return RawDataBody(masterLinkSerial, utcTimeForReceivingData, measurementData, measurementDataLcs, calibrationData)
        }

        override fun newArray(size: Int): Array<RawDataBody?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RawDataBody> = Creator()
    }
}
