/*
 * Presenter contract for the device screen: handles device-action taps and info-icon clicks.
 */
package dk.solribex.metricorr.ui.ml.device

import dk.solribex.metricorr.ui.Presenter

interface MasterLinkDevicePresenter : Presenter<MasterLinkDeviceView>
{
  fun onDeviceActionClicked(action: MasterLinkDeviceView.DeviceAction)
  fun onClickSystemInfo()
}
