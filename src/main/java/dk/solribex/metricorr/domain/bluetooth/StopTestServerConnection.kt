/*
 * Sends the command to stop the test server connection and awaits its own matching response type.
 */
package dk.solribex.metricorr.domain.bluetooth

import dk.solribex.metricorr.data.bluetooth.Command

internal suspend fun MasterLinkConnectionNRF.MLApi.stopTestServerConnection() =
    commander.tryAwaitResponse(
        Command.StopTestServerConnection(),
        Command.StopTestServerConnection.Response::class.java,
        false
    )
