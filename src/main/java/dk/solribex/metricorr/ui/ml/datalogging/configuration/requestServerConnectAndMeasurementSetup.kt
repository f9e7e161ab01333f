/*
 * Sends the interval in seconds through the presenter's connection and suspends until the
 * server-connect and measurement-setup response arrives.
 */
package dk.solribex.metricorr.ui.ml.datalogging.configuration

import dk.solribex.metricorr.data.bluetooth.Command

suspend fun MasterLinkConfigurationPresenterImpl.requestServerConnectAndMeasurementSetup(
    intervalInSeconds: Int,
): Command.GetServerConnectAndMeasurementSetup.Response {
    return connection.setServerConnectAndMeasurementSetup(intervalInSeconds)
}
