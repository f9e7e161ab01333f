/*
 * Reads the datalogger's system info directly through the presenter's connection.
 */
package dk.solribex.metricorr.ui.ml.device

import dk.solribex.metricorr.data.bluetooth.info.SystemInfoResponse

internal suspend fun MasterLinkDevicePresenterImpl.fetchSystemInfo(): SystemInfoResponse {
    return connection.getSystemInfo()
}
