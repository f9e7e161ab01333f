/*
 * Gson-mapped record of a device's network connection details.
 */
package dk.solribex.metricorr.data.api.put_masterlink

import com.google.gson.annotations.SerializedName

import dk.solribex.metricorr.data.api.masterlink.NetworkState

/**
 * The net field reuses the NetworkState.State type, so both payloads share its values; Kotlin
 * callers may omit state and rep, which default to null.
 */
data class Network_state(
    @SerializedName("state")
    val state:String? = null,
    @SerializedName("net")
    val net: NetworkState.State,
    @SerializedName("signal")
    val signal:Int?,
    @SerializedName("server_address")
    val server_address:String?,
    @SerializedName("cell_carrier")
    val cell_carrier:String?,
    @SerializedName("ip")
    val ip:String?,
    @SerializedName("rep")
    val rep:String? = null
)
