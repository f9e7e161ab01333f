/*
 * Asks the device, over the connection, to stop the running measurement, then logs the
 * cancellation.
 */
package dk.solribex.metricorr.ui.ml.datalogging.configuration

import timber.log.Timber

suspend fun MasterLinkConfigurationPresenterImpl.cancelPerformingMeasurement() {

    connection.stopPerformingMeasurement()

    Timber.d("Cancelled performing measurement.")
}
