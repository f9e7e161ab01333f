/*
 * Bundles a username with its authentication and customer responses into one Parcelable, so the
 * whole user can be passed between Android components. Writing puts the three parts into one
 * parcel in sequence, and reading takes them back out in that same sequence.
 */
package dk.solribex.metricorr.data.model.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import dk.solribex.metricorr.data.api.auth.AuthenticateResponse
import dk.solribex.metricorr.data.api.customer.CustomerResponse

data class User(
    @SerializedName("username") val username: String,
    val auth: AuthenticateResponse,
    val customer: CustomerResponse
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        AuthenticateResponse.CREATOR.createFromParcel(parcel),
        CustomerResponse.CREATOR.createFromParcel(parcel),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order must match the secondary constructor: username, then auth, then customer. If
        // the two orders differ, each part reads another part's bytes.
        parcel.writeString(username)
        auth.writeToParcel(parcel, flags)
        customer.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
