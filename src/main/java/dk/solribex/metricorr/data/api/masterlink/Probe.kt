/*
 * Describes a probe that Gson parses from JSON and that Android can pass through a Parcel.
 * writeToParcel and the Creator must agree on the field order: the serial string, two booleans
 * stored as ints, then a presence flag followed by the certificate's own fields.
 */
package dk.solribex.metricorr.data.api.masterlink

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

// -------- Probe --------

data class Probe(
    @SerializedName("serial_number")
    val serialNo: String,

    @SerializedName("is_probe_intellingent")
    val isIntelligent: Boolean,

    @SerializedName("enabled")
    val isEnabled: Boolean,

    @SerializedName("certificate")
    val certificate: Certificate?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(serialNo)
        out.writeInt(if (isIntelligent) 1 else 0)
        out.writeInt(if (isEnabled) 1 else 0)
        // A 1 flag comes before the certificate's fields and a lone 0 marks null, so the reader
        // knows whether to parse a nested object.
        certificate?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    class Creator : Parcelable.Creator<Probe> {
        /**
         * Reads in the order writeToParcel wrote. Any nonzero int counts as true, and the !!
         * throws if the serial string comes back null.
         */
        override fun createFromParcel(parcel: Parcel): Probe = Probe(
            serialNo = parcel.readString()!!,
            isIntelligent = parcel.readInt() != 0,
            isEnabled = parcel.readInt() != 0,
            certificate = if (parcel.readInt() == 0) {
                null
            } else {
                Certificate.CREATOR.createFromParcel(parcel)
            }
        )

        override fun newArray(size: Int): Array<Probe?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Probe> = Creator()
    }
}
