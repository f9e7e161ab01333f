/*
 * Holds a title and subtitle pair with an enabled flag and an optional click action, and carries
 * it across Parcels. The secondary constructor reads the fields in the exact order writeToParcel
 * writes them, and CREATOR rebuilds instances through that constructor.
 */
package dk.solribex.metricorr.data.model.hardware

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import dk.solribex.metricorr.data.model.log.LogAction

data class TwoLineText(
    val title: CharSequence,
    var subtitle: CharSequence,
    val enabled: Boolean = true,
    var onClick: LogAction.Action? = null,
): Parcelable {

    /**
     * Reads the title, the subtitle, the enabled int and then the action, so any change to the
     * write order must be mirrored here.
     */
    constructor(parcel: Parcel) : this(
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readParcelable(TwoLineText::class.java.classLoader)
    ) {
    }

    // Two entries are considered equal when their titles match
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TwoLineText) return false
        return title == other.title
    }

    override fun hashCode(): Int {
        // Uses only the title's hash, matching equals.
        return title.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        TextUtils.writeToParcel(title, parcel, flags);
        TextUtils.writeToParcel(subtitle, parcel, flags);
        // Enabled is stored as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if(enabled) 1 else 0);
        // writeParcelable stores the action's class name ahead of its content, which is why the
        // reading side passes a class loader.
        parcel.writeParcelable(onClick, flags);
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TwoLineText> = object : Parcelable.Creator<TwoLineText> {
            override fun createFromParcel(parcel: Parcel): TwoLineText {
                return TwoLineText(parcel)
            }

            override fun newArray(size: Int): Array<TwoLineText?> {
                return arrayOfNulls(size)
            }
        }
    }
}
