/*
 * Requests the GNSS location through tryAwaitResponse with caching turned off, so the response is
 * never added to cachedResponses.
 */
package dk.solribex.metricorr.domain.bluetooth

import dk.solribex.metricorr.data.bluetooth.Command

private suspend fun MasterLinkConnectionNRF.MLApi.getGnssLocation() =
    commander.tryAwaitResponse(Command.GetGNSSLocation(), Command.GetGNSSLocation.Response::class.java, false)
