/*
 * Loads the stored configuration for the connected device's title and sends its certificate's
 * rLcsDc value to the device; any missing link throws NullPointerException.
 */
package dk.solribex.metricorr.ui.ml.device

import dk.solribex.metricorr.data.bluetooth.Command

internal suspend inline fun MasterLinkDevicePresenterImpl.setRandZResult(): Command.SetLCRandZValue.Response {
    with(masterLinkConfigurationDao.getMasterlinkOnce(connection.masterLink.title.toString()).iclcModule!!.lcsSensorTag!!.certificate!!) {
        return connection.setLCRAndZValeue(this.rLcsDc!!)
    }
}
