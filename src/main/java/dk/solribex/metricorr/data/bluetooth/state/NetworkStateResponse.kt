/*
 * Models a network status reply that Gson fills from short JSON keys. The "state" and "net"
 * strings map onto the two nested enums through each constant's SerializedName value.
 */
package dk.solribex.metricorr.data.bluetooth.state

import com.google.gson.annotations.SerializedName

class NetworkStateResponse(
    @SerializedName("state") val state: State,
    @SerializedName("net") val type: Type,
    @SerializedName("signal") val signal: Int?,
    @SerializedName("car") val carrier: String?,
    @SerializedName("ip") val ip: String?,
    @SerializedName("hst") val host: String?
) {
    override fun toString(): String {
        // Host is left out of this text.
        return "NetworkState< state=$state, typ=$type, signal=$signal, car=$carrier, ip=$ip >"
    }

    enum class State {
        @SerializedName("connecting")
        CONNECTING,

        @SerializedName("connected")
        CONNECTED,

        @SerializedName("disconnecting")
        DISCONNECTING,

        @SerializedName("disconnected")
        DISCONNECTED
    }
    enum class Type {
        @SerializedName("NONE")
        NONE,

        /**
         * The JSON value "LTE" maps to CELLULAR and "ETH" maps to WIRED, so the constant names do
         * not have to match the wire strings.
         */
        @SerializedName("LTE")
        CELLULAR,

        @SerializedName("ETH")
        WIRED
    }
}
