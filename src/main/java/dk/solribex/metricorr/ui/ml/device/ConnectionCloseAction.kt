/*
 * Exposes the suspending close of a MasterLinkConnection as an invocable action.
 */
package dk.solribex.metricorr.ui.ml.device

import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnection

class ConnectionCloseAction(
   private val connection: MasterLinkConnection
) {
    suspend operator fun invoke() {
        connection.close()
    }
}
