/*
 * Suspends on the presenter's connection for the server-connect and measurement setup response,
 * and returns it unchanged.
 */
package dk.solribex.metricorr.ui.ml.datalogging.configuration

import dk.solribex.metricorr.data.bluetooth.Command

class MeasurementSetupFetcher(private val presenter: MasterLinkConfigurationPresenterImpl) {
    suspend operator fun invoke(): Command.GetServerConnectAndMeasurementSetup.Response {
        return presenter.connection.getServerConnectAndMeasurementSetup()
    }
}
