/*
 * Sends MoveReadMarker with the given offset and suspends for the command's typed reply, which may
 * be null.
 */
package dk.solribex.metricorr.domain.bluetooth

import dk.solribex.metricorr.data.bluetooth.Command

suspend fun MasterLinkConnectionNRF.MLApi.moveReadMarker(moveBy: Int): Command.MoveReadMarker.Response? {
    val cmd = Command.MoveReadMarker( moveBy )
    return this.commander.tryAwaitResponse(
        cmd,
        Command.MoveReadMarker.Response::class.java,
        false
    )
}
