/*
 * Describes a log entry with a title, an optional subtitle and an optional click action, all of
 * which can be parcelled. An entry is written as title, subtitle and then the action with its
 * class name, and it is read back in that order. The nested Action writes only a marker int, so
 * every action that comes out of a parcel is a plain Action.
 */
package dk.solribex.metricorr.data.model.log

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View

class LogAction(
    val title: CharSequence,
    val subtitle: CharSequence?,
    val onClick: Action?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        parcel.readParcelable(LogAction::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        TextUtils.writeToParcel(title, parcel, flags)
        TextUtils.writeToParcel(subtitle, parcel, flags)
        parcel.writeParcelable(onClick, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    open class Action : Parcelable {

        /**
         * Does nothing in the base class, so any behavior must come from a subclass that overrides
         * it.
         */
        open fun perform(v: View) {

        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Action> {
            override fun createFromParcel(parcel: Parcel): Action {
                 // Reads the marker int to keep the parcel position aligned for the fields that
                 // follow, then returns a new base Action whatever type was written.
                 parcel.readInt()
                return Action()
            }

            override fun newArray(size: Int): Array<Action?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LogAction> {
        override fun createFromParcel(parcel: Parcel): LogAction {
            return LogAction(parcel)
        }

        override fun newArray(size: Int): Array<LogAction?> {
            return arrayOfNulls(size)
        }
    }
}
