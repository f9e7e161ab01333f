/*
 * Loads the stored configuration of the connected MasterLink by its title and returns its LCS
 * sensor tag.
 */
package dk.solribex.metricorr.ui.ml.device

import dk.solribex.metricorr.data.api.masterlink.LCSSensorTag

internal suspend fun MasterLinkDevicePresenterImpl.fetchLcsSensorTag(): LCSSensorTag? {
    // The result is null when the configuration has no iclcModule.
    return masterLinkConfigurationDao.getMasterlinkOnce(masterLinkConnection.masterLink.title.toString()).iclcModule?.lcsSensorTag
}
