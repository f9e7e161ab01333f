/*
 * Sends the setup command with only chen2 named, leaving its other fields at their defaults, and
 * decodes the reply as that same command type.
 */
package dk.solribex.metricorr.domain.bluetooth

import dk.solribex.metricorr.data.bluetooth.Command

suspend fun MasterLinkConnectionNRF.MLApi.setChannelsEnabled(chen2: Int): Command.SetServerConnectAndMeasurementSetup? {
    val cmd = Command.SetServerConnectAndMeasurementSetup(Channel2Enabled = chen2)
    return this.commander.tryAwaitResponse(cmd, Command.SetServerConnectAndMeasurementSetup::class.java, false)
}
