/*
 * Holds certificate values read from JSON, any of which may be absent, and makes them Parcelable.
 * Each nullable Double is written as a 0 or 1 presence flag, followed by the value only when the
 * flag is 1. createFromParcel reads the same flags in the same order.
 */
package dk.solribex.metricorr.data.api.masterlink

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Certificate(
        @SerializedName("type")
        val type: String?,
        @SerializedName("area")
        val area: Double?,
        @SerializedName("initial_thickness")
        val initialThickness: Double?,
        @SerializedName("certificate_rr")
        val certificateRr: Double?,
        @SerializedName("certificate_rc")
        val certificateRc: Double?
) : Parcelable {

        companion object CREATOR : Parcelable.Creator<Certificate> {
                override fun createFromParcel(parcel: Parcel): Certificate {
                        return Certificate(
                                parcel.readString(),
                                if (parcel.readInt() == 0) null else parcel.readDouble(),
                                if (parcel.readInt() == 0) null else parcel.readDouble(),
                                if (parcel.readInt() == 0) null else parcel.readDouble(),
                                if (parcel.readInt() == 0) null else parcel.readDouble()
                        )
                }

                override fun newArray(size: Int): Array<Certificate?> {
                        return arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int {
                return 0;
        }

        override fun writeToParcel(parcel: Parcel, p1: Int) {
                // type needs no flag because Parcel.writeString accepts null and readString
                // returns it as null.
                parcel.writeString(type);
                // The flag keeps null distinct from any real number, and dropping it would shift
                // every later read.
                if (area == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeDouble(area)
                }

                if (initialThickness == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeDouble(initialThickness)
                }

                if (certificateRr == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeDouble(certificateRr)
                }

                if (certificateRc == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeDouble(certificateRc)
                }
        }
}
