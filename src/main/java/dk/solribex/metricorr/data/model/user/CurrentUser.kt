/*
 * Carries just a username as a Parcelable so it can be passed between Android components, writing
 * and reading that one string.
 */
package dk.solribex.metricorr.data.model.user

import android.os.Parcel
import android.os.Parcelable

data class CurrentUser(
    val username: String,
) : Parcelable {
    /**
     * readString() can return null; the !! throws here if the parcel holds no username.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CurrentUser> {
        override fun createFromParcel(parcel: Parcel): CurrentUser {
            return CurrentUser(parcel)
        }

        override fun newArray(size: Int): Array<CurrentUser?> {
            return arrayOfNulls(size)
        }
    }
}
