/*
 * Requests a new measurement with binary sent as 1 or 0, suspending until the typed response comes
 * back.
 */
package dk.solribex.metricorr.domain.bluetooth

import dk.solribex.metricorr.data.bluetooth.Command

suspend fun MasterLinkConnectionNRF.MLApi.getNewMeasurement(binary: Boolean = false) =
    commander.tryAwaitResponse(
        Command.GetNewMeasurement(if (binary) 1 else 0),
        Command.GetNewMeasurement.Response::class.java,
        false,
    )
