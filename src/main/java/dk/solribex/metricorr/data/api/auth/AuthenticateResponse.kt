/*
 * Holds the token reply of the authentication call, filled from JSON through the Gson field names,
 * and lets it travel between Android components as a Parcelable. writeToParcel and
 * createFromParcel must handle the four fields in the same order.
 */
package dk.solribex.metricorr.data.api.auth

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AuthenticateResponse(
        @SerializedName("access_token")
        val access_token: String,
        @SerializedName("token_type")
        val token_type: TokenType,
        @SerializedName("expires_in")
        val expires_in: Long,
        @SerializedName("refresh_token")
        val refresh_token: String
) : Parcelable {

    enum class TokenType {
        @SerializedName("bearer")
        BEARER
    }

    companion object CREATOR : Parcelable.Creator<AuthenticateResponse> {
        override fun createFromParcel(parcel: Parcel): AuthenticateResponse {
            return AuthenticateResponse(
                    parcel.readString()!!,
                    TokenType.valueOf(parcel.readString()!!),
                    parcel.readLong(),
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AuthenticateResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(access_token)
        parcel.writeString(token_type.name)
        parcel.writeLong(expires_in)
        parcel.writeString(refresh_token)
    }
}
