/*
 * Holds a customer's name and account kind from JSON and makes it Parcelable, writing the name and
 * then the account type and reading them back in that order.
 */
package dk.solribex.metricorr.data.api.customer

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CustomerResponse(
        @SerializedName("name")
        val name: String,
        @SerializedName("account")
        val accountType: AccountType
) : Parcelable {
    /**
     * Gson maps the JSON values Normal and NoData to these constants, and displayName is the label
     * text; neither value is what goes into a parcel.
     */
    enum class AccountType(val displayName: String) {
        @SerializedName("Normal")
        NORMAL("Online account"),

        @SerializedName("NoData")
        NO_DATA("Offline account")
    }

    companion object CREATOR : Parcelable.Creator<CustomerResponse> {
        override fun createFromParcel(parcel: Parcel): CustomerResponse {
            return CustomerResponse(
                    parcel.readString()!!,
                    AccountType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<CustomerResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(name)
        // Stored as the constant name so createFromParcel can rebuild it with valueOf.
        parcel.writeString(accountType.name)
    }
}
