/*
 * Sends the store-measurement command and awaits the reply, read as the response type used for new
 * measurements.
 */
package dk.solribex.metricorr.domain.bluetooth

import dk.solribex.metricorr.data.bluetooth.Command

internal suspend fun MasterLinkConnectionNRF.MLApi.storePerformedMeasurement() =
    commander.tryAwaitResponse(
        Command.StorePerformedMeasurement(),
        Command.PerformNewMeasurement.Response::class.java,
        false
    )
