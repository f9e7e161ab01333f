/*
 * Describes a module by its serial number with up to two optional probes, read from JSON and made
 * Parcelable. The serial number is required, and createFromParcel throws if it reads null. Each
 * probe follows a 0 or 1 presence flag and writes its own data into the same parcel. Reading must
 * follow the same order: serial, probe1, probe2.
 */
package dk.solribex.metricorr.data.api.masterlink

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ICLModule(
        @SerializedName("serial_number")
        val iclSnNumber: String,
        @SerializedName("probe1")
        val selectedProbe1: Probe?,
        @SerializedName("probe2")
        val selectedProbe2: Probe?
) : Parcelable {

    // Modules are considered equal when they share a serial number
    override fun equals(other: Any?): Boolean {
        if(this === other) {
            return true
        }

        if(other?.javaClass != javaClass) {
            return false
        }

        return iclSnNumber == (other as ICLModule).iclSnNumber
    }

    override fun hashCode(): Int {
        // Only the serial number, as in equals.
        return iclSnNumber.hashCode()
    }

    companion object CREATOR : Parcelable.Creator<ICLModule> {
        override fun createFromParcel(parcel: Parcel): ICLModule {
            return ICLModule(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else Probe.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Probe.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ICLModule?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun toString(): String {
        return "ICLModule(iclSnNumber=$iclSnNumber, selectedProbe1=$selectedProbe1, selectedProbe2=$selectedProbe2)"
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(iclSnNumber)
        if (selectedProbe1 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            selectedProbe1.writeToParcel(parcel, p1)
        }

        if (selectedProbe2 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            selectedProbe2.writeToParcel(parcel, p1)
        }
    }
}
