/*
 * Requests the server connection and measurement setup, suspending until the commander returns the
 * matching response type.
 */
package dk.solribex.metricorr.domain.bluetooth

import dk.solribex.metricorr.data.bluetooth.Command

suspend fun MasterLinkConnectionNRF.MLApi.getServerConnectAndMeasurementSetup() =
    commander.tryAwaitResponse(Command.GetServerConnectAndMeasurementSetup(), Command.GetServerConnectAndMeasurementSetup.Response::class.java, false)
