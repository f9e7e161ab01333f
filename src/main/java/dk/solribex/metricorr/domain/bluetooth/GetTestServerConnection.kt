/*
 * Sends a GetTestServerConnection command through the commander and suspends until the reply is
 * decoded as a QueueImpl, which may be null.
 */
package dk.solribex.metricorr.domain.bluetooth

import dk.solribex.metricorr.data.bluetooth.Command
import dk.solribex.metricorr.data.model.test_server_connection.QueueImpl

suspend fun MasterLinkConnectionNRF.MLApi.getTestServerConnection(): QueueImpl? {
    val cmd = Command.GetTestServerConnection()
    return this.commander.tryAwaitResponse(cmd, QueueImpl::class.java, false)
}
