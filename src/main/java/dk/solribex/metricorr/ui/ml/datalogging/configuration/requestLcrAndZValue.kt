/*
 * Sends the stored certificate's rLcsDc value for the connected master link, found by its title,
 * through the connection.
 */
package dk.solribex.metricorr.ui.ml.datalogging.configuration

import dk.solribex.metricorr.data.bluetooth.Command

suspend fun MasterLinkConfigurationPresenterImpl.requestLcrAndZValue(): Command.SetLCRandZValue.Response {
    // A null anywhere in this chain throws NullPointerException before anything is sent.
    return connection.setLCRAndZValeue(
        masterLinkConfigurationDao.getMasterlinkOnce(connection.masterLink.title.toString())
            .iclcModule!!
            .lcsSensorTag!!
            .certificate!!
            .rLcsDc!!.toDouble()
    )
}
