/*
 * Sends the combined server-connect and measurement-setup command with the given interval in
 * seconds and a fixed second argument of 0. It awaits the setup response, then asks the repository
 * to schedule an update for this link title.
 */
package dk.solribex.metricorr.domain.bluetooth

import dk.solribex.metricorr.data.bluetooth.Command
import dk.solribex.metricorr.domain.repository.MasterLinkRepository

internal suspend fun MasterLinkConnectionNRF.MLApi.setServerConnectAndMeasurementSetup(
    nrf: MasterLinkConnectionNRF,
    measurementIntervalSeconds: Int
) =
    commander.tryAwaitResponse(
        Command.SetServerConnectAndMeasurementSetup(measurementIntervalSeconds, 0),
        Command.GetServerConnectAndMeasurementSetup.Response::class.java,
        false
    ).also {
        // A failed lookup or schedule is caught here and never changes what the caller
        // receives.
        try {
            nrf.getKoin().rootScope.get<MasterLinkRepository>().scheduleMLGsamsUpdate(
                masterLink.title.toString(),
                it
            )
        } catch (e: Exception) {
            // A failed update schedule does not affect the returned response
        }
    }
