/*
 * Describes a module by its serial number with an optional probe and sensor tag, all read from
 * JSON, and makes it Parcelable. Equality uses only the serial number. The probe and the tag each
 * write their own data into the same parcel after a 0 or 1 presence flag. createFromParcel reads
 * the flag and then the nested data in the same order, so each nested reader must consume exactly
 * what its writer produced.
 */
package dk.solribex.metricorr.data.api.masterlink

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class ICLCModule(
    @SerializedName("serial_number")
    val iclcSnNumber: String?,
    @SerializedName("probe1")
    val selectedProbe1: Probe?,
    @SerializedName("lcs_sensor_tag")
    val lcsSensorTag: LCSSensorTag?,
) : Parcelable {

    // Modules are considered equal when they share a serial number
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other?.javaClass != javaClass) {
            return false
        }

        return iclcSnNumber == (other as ICLCModule).iclcSnNumber
    }

    override fun hashCode(): Int {
        // Only the serial number, as in equals; a missing serial gives 0.
        return iclcSnNumber.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The serial number is nullable, and Parcel stores null strings, so readString returns
        // null here.
        parcel.writeString(iclcSnNumber)
        if (selectedProbe1 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            selectedProbe1.writeToParcel(parcel, flags)
        }

        if (lcsSensorTag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lcsSensorTag.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ICLCModule> {
        override fun createFromParcel(parcel: Parcel): ICLCModule {
            return ICLCModule(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Probe.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<LCSSensorTag>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ICLCModule?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "ICLCModule(iclcSnNumber=$iclcSnNumber, selectedProbe1=$selectedProbe1, lcsSensorTag=$lcsSensorTag)"
    }
}
