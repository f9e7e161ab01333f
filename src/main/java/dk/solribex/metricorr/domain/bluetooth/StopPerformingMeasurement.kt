/*
 * Sends the stop-measurement command and awaits the reply, read as the response type used for
 * starting a new measurement.
 */
package dk.solribex.metricorr.domain.bluetooth

import dk.solribex.metricorr.data.bluetooth.Command

internal suspend fun MasterLinkConnectionNRF.MLApi.stopPerformingMeasurement() =
    commander.tryAwaitResponse(
        Command.StopPerformingMeasurement(),
        Command.PerformNewMeasurement.Response::class.java,
        false
    )
