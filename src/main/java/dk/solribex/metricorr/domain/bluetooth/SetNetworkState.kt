/*
 * Sends the command that sets the device's network state, with the requested type mapped to a
 * short text code, and awaits a network-state response. That response is then passed to the
 * repository from the Koin root scope to schedule an update keyed by the link title.
 */
package dk.solribex.metricorr.domain.bluetooth

import dk.solribex.metricorr.data.bluetooth.Command
import dk.solribex.metricorr.data.bluetooth.state.NetworkStateResponse
import dk.solribex.metricorr.data.bluetooth.state.NetworkStateResponse.Type
import dk.solribex.metricorr.domain.repository.MasterLinkRepository

internal suspend fun MasterLinkConnectionNRF.MLApi.setNetworkState(
    nrf: MasterLinkConnectionNRF,
    net: NetworkStateResponse.Type
) =
    commander.tryAwaitResponse(
        Command.SetNetworkState(
            when(net) {
                Type.NONE -> "NONE"
                Type.WIRED -> "ETH"
                Type.CELLULAR -> "LTE"
            }
        ),
        NetworkStateResponse::class.java,
        false
    ).also {
        // Any failure here, including the repository lookup, is caught, so the response above is
        // still returned.
        try {
            nrf.getKoin().rootScope.get<MasterLinkRepository>().scheduleMLNetstUpdate(
                masterLink.title.toString(),
                it
            )
        } catch (e: Exception) {
            // A failed update schedule does not affect the returned response
        }
    }
