/*
 * Wraps a list of log actions and parcels it as a count followed by each action written inline.
 */
package dk.solribex.metricorr.data.model.log

import android.os.Parcel
import android.os.Parcelable

class LoggerActions(
    val actions: List<LogAction>
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.let {
            // The leading count sets how many LogAction records are read, and a count of zero
            // gives an empty list. Each record is read directly through LogAction.CREATOR, which
            // matches the inline writes that carry no class name.
            val actionCount = parcel.readInt()
            (0 until actionCount).map { LogAction.CREATOR.createFromParcel(parcel) }.toList()
        }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(actions.size)
        actions.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoggerActions> {
        override fun createFromParcel(parcel: Parcel): LoggerActions {
            return LoggerActions(parcel)
        }

        override fun newArray(size: Int): Array<LoggerActions?> {
            return arrayOfNulls(size)
        }
    }
}
