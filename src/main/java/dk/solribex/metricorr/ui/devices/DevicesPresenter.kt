/*
 * Declares the devices presenter's actions: sign out, connect a device and troubleshooting.
 */
package dk.solribex.metricorr.ui.devices

import dk.solribex.metricorr.data.model.device.Device
import dk.solribex.metricorr.ui.Presenter

interface DevicesPresenter : Presenter<DevicesView> {
	fun onClickSignOut()
	fun onClickConnectDevice(device: Device<*>)
	fun onClickTroubleshootingBasics()
}
