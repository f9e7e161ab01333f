/*
 * Declares the devices screen's view, which observes Data through LiveData and supplies its own
 * lifecycle.
 */
package dk.solribex.metricorr.ui.devices

import androidx.lifecycle.LifecycleOwner

import dk.solribex.metricorr.data.api.masterlink.ConnectedModuleType
import dk.solribex.metricorr.data.api.masterlink.MasterLinkConfiguration
import dk.solribex.metricorr.data.model.device.Device
import dk.solribex.metricorr.ui.LiveDataView

interface DevicesView : LiveDataView<DevicesView.Data>, LifecycleOwner {

  /**
   * One complete render state that is replaced as a whole on each update.
   */
  data class Data(
    val devices: Set<Device<*>>,
    val isLoading: Boolean,
    val onlineDevices: List<MasterLinkConfiguration>,
    val moduleTypes: Map<String, ConnectedModuleType?>
  ) {
    /**
     * Both presets hold no devices, configurations or module types; they differ only in isLoading.
     */
    companion object {
      val emptyLoading = Data(setOf(), true, listOf(), mapOf())
      val empty = Data(setOf(), false, listOf(), mapOf())
    }
  }
}
