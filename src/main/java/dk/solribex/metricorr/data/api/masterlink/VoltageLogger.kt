/*
 * Identifies a voltage logger by its serial number. Gson maps it from the "serial_number" key, and
 * the Parcel stores it as a single string.
 */
package dk.solribex.metricorr.data.api.masterlink

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

// -------- Voltage logger --------

data class VoltageLogger(
    @SerializedName("serial_number")
    val serialNumber: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(serialNumber)
    }

    class Creator : Parcelable.Creator<VoltageLogger> {
        /**
         * The !! throws if the parcel yields null at this position, while writeToParcel always
         * writes the non-null serialNumber here.
         */
        override fun createFromParcel(parcel: Parcel): VoltageLogger = VoltageLogger(
            serialNumber = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<VoltageLogger?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoltageLogger> = Creator()
    }
}
