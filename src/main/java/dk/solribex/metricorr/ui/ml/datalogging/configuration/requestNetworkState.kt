/*
 * Translates the selected logging mode into a network-state type, sends it over the connection and
 * returns the device's response.
 */
package dk.solribex.metricorr.ui.ml.datalogging.configuration

import dk.solribex.metricorr.data.bluetooth.info.ConnectionType
import dk.solribex.metricorr.data.bluetooth.state.NetworkStateResponse

suspend fun MasterLinkConfigurationPresenterImpl.requestNetworkState(): NetworkStateResponse {
    // Throws NullPointerException when no logging mode has been selected yet.
    val type = selectedLoggingMode!!.let {
        when(it) {
            ConnectionType.CELLULAR -> NetworkStateResponse.Type.CELLULAR
            ConnectionType.WIRED -> NetworkStateResponse.Type.WIRED
            ConnectionType.NONE -> NetworkStateResponse.Type.NONE
        }
    }
    return connection.setNetworkState(type)
}
