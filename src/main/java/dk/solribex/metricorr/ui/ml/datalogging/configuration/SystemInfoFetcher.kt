/*
 * Suspends until the presenter's connection returns the device's system info, which is then
 * returned unchanged.
 */
package dk.solribex.metricorr.ui.ml.datalogging.configuration

import dk.solribex.metricorr.data.bluetooth.info.SystemInfoResponse

class SystemInfoFetcher(private val presenter: MasterLinkConfigurationPresenterImpl) {

    suspend operator fun invoke(): SystemInfoResponse {
        return presenter.connection.getSystemInfo()
    }
}
