/*
 * Sets one board row's subtitle to the serial number stored for the connected master link, and
 * makes the row's tap open the board action.
 */
package dk.solribex.metricorr.ui.ml.datalogging.configuration

import dk.solribex.metricorr.data.bluetooth.info.SystemInfoResponse
import dk.solribex.metricorr.data.model.hardware.TwoLineText

class BoardSubtitleUpdate(private val presenter: MasterLinkConfigurationPresenterImpl, private val target: TwoLineText, private val info: SystemInfoResponse) {

    operator fun invoke() {
        // This is a synchronous database lookup keyed by the master link title as a string. A null
        // module, tag or serial number leaves the subtitle unchanged.
        val lcsSensorTag = presenter.masterLinkConfigurationDao.getMasterlinkOnce(presenter.connection.masterLink.title.toString()).iclcModule?.lcsSensorTag
        lcsSensorTag?.serialNo?.let { serialNo ->
            // Only show the stored serial no. when channel 2 is enabled
            (if(info.channel2?.isEnabled != true) null else serialNo)?.let {
                target.subtitle = it
            }
        }
        target.onClick = SelectLcSensorAction(presenter)
    }

}
