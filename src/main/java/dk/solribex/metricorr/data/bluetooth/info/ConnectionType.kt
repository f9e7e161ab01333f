/*
 * Maps the device's reported network type, read by Gson from the wire strings NONE, ETH or LTE,
 * onto the app's NetworkState.
 */
package dk.solribex.metricorr.data.bluetooth.info

import com.google.gson.annotations.SerializedName

import dk.solribex.metricorr.data.api.masterlink.NetworkState

enum class ConnectionType {
    @SerializedName("NONE")
    NONE,
    @SerializedName("ETH")
    WIRED,
    @SerializedName("LTE")
    CELLULAR;

    /**
     * This is an exhaustive when, so a new constant will not compile until it is mapped to a
     * NetworkState here.
     */
    fun toNetworkState() = when (this) {
        NONE -> NetworkState(NetworkState.State.NONE)
        CELLULAR -> NetworkState(NetworkState.State.CELLULAR)
        WIRED -> NetworkState(NetworkState.State.WIRED)
    }
}
