/*
 * Starts a server connection test of the given type string and suspends for the command's typed
 * reply, which may be null.
 */
package dk.solribex.metricorr.domain.bluetooth

import dk.solribex.metricorr.data.bluetooth.Command

suspend fun MasterLinkConnectionNRF.MLApi.performTestServerConnection(type: String): Command.PerformTestServerConnection.Response? {
    val cmd = Command.PerformTestServerConnection(type)
    return this.commander.tryAwaitResponse(cmd, Command.PerformTestServerConnection.Response::class.java, false)
}
