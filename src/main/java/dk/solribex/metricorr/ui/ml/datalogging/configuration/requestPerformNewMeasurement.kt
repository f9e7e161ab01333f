/*
 * Asks the connection to start a new measurement and suspends until its response arrives.
 */
package dk.solribex.metricorr.ui.ml.datalogging.configuration

import dk.solribex.metricorr.data.bluetooth.Command

suspend fun MasterLinkConfigurationPresenterImpl.requestPerformNewMeasurement(): Command.PerformNewMeasurement.Response =
    connection.performNewMeasurement()
