/*
 * Sends one Rlcdc value in a SetLCRandZValue command and suspends for its typed reply, which may
 * be null.
 */
package dk.solribex.metricorr.domain.bluetooth

import dk.solribex.metricorr.data.bluetooth.Command

suspend fun MasterLinkConnectionNRF.MLApi.setLCRAndZValeue(
    Rlcdc: Double
): Command.SetLCRandZValue.Response? {

    val cmd = Command.SetLCRandZValue(Rlcdc)
    return this.commander.tryAwaitResponse(cmd, Command.SetLCRandZValue.Response::class.java, false)
}
