/*
 * Requests n measurements, sending isBinary as 1 or 0, and suspends until the matching response
 * type arrives.
 */
package dk.solribex.metricorr.domain.bluetooth

import dk.solribex.metricorr.data.bluetooth.Command

suspend fun MasterLinkConnectionNRF.MLApi.getNMeasurements(n: Int, isBinary: Boolean = false) =
    commander.tryAwaitResponse(Command.GetNMeasurements(n, if (isBinary) 1 else 0), Command.GetNMeasurements.Response::class.java, false)
