/*
 * Asks for the last stored measurement over the commander, sending binary as 1 or 0, and suspends
 * until the typed response arrives.
 */
package dk.solribex.metricorr.domain.bluetooth

import dk.solribex.metricorr.data.bluetooth.Command

suspend fun MasterLinkConnectionNRF.MLApi.getLastStoredMeasurement(binary: Boolean = false) =
    commander.tryAwaitResponse(
        Command.GetLastStoredMeasurement(
            if (binary) 1 else 0
        ),
        Command.GetLastStoredMeasurement.Response::class.java,
        false
    )
