/*
 * Sends a network-state command and suspends until the commander returns the reply as a
 * NetworkStateResponse.
 */
package dk.solribex.metricorr.domain.bluetooth

import dk.solribex.metricorr.data.bluetooth.Command
import dk.solribex.metricorr.data.bluetooth.state.NetworkStateResponse

suspend fun MasterLinkConnectionNRF.MLApi.getNetworkState(): NetworkStateResponse {
    return commander.tryAwaitResponse(Command.GetNetworkState(), NetworkStateResponse::class.java, false)
}
