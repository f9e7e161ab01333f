/*
 * Wraps the device's network connection type as read from JSON.
 */
package dk.solribex.metricorr.data.api.masterlink

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class NetworkState(@SerializedName("net") val net: NetworkState.State) : Parcelable {
    enum class State {
        @SerializedName("NONE")
        NONE,
        /**
         * The JSON strings "ETH" and "LTE" map to WIRED and CELLULAR, so the enum names differ
         * from the wire values.
         */
        @SerializedName("ETH")
        WIRED,
        @SerializedName("LTE")
        CELLULAR
    }
}
