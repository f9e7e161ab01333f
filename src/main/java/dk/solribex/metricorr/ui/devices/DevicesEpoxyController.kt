/*
 * Builds the device-list screen from DevicesView.Data: an account header filled from shared
 * preferences, then either a searching loader or a search-again button, a troubleshooting cell
 * when no devices were found, and one connectable cell per device. Clicks stay with the caller
 * through the constructor lambda and listeners, which the controller only wires into models. Every
 * buildModels call rereads the preferences, so the header reflects their current values.
 */
package dk.solribex.metricorr.ui.devices

import android.content.Context

import com.airbnb.epoxy.TypedEpoxyController

import dk.solribex.metricorr.AccountHeaderBindingModel_
import dk.solribex.metricorr.ButtonCellBindingModel_
import dk.solribex.metricorr.DeviceCellBindingModel_
import dk.solribex.metricorr.LoaderCellBindingModel_
import dk.solribex.metricorr.NoDevicesFoundCellBindingModel_
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.model.device.Device
import dk.solribex.metricorr.data.model.user.User
import dk.solribex.metricorr.domain.repository.LoginRepository

import org.koin.core.KoinComponent
import org.koin.core.get

class DevicesEpoxyController(
  private val context: Context,
  private val onConnectClicked: (Device<*>) -> Unit,
  private val noDevicesFoundConfig: NoDevicesFoundConfig,
  private val signOutClick: android.view.View.OnClickListener,
  private val reloadClick: android.view.View.OnClickListener
) : TypedEpoxyController<DevicesView.Data>(), KoinComponent {
  /**
   * Wraps the listener for the troubleshooting cell shown when a search finds nothing.
   */
  class NoDevicesFoundConfig(
    val troubleShootingClick: android.view.View.OnClickListener
  )

  /**
   * Resolved from Koin once, when the controller is constructed.
   */
  private val user: User? = get<LoginRepository>().getUser()

  override fun buildModels(data: DevicesView.Data) {
    val sharedPreferences = context.getSharedPreferences("METRICORR_SHARED_PREFS_KEY", Context.MODE_PRIVATE)
    val isImported = sharedPreferences.getBoolean("IMPORTED_FILE_KEY", false)
    val accountHeaderTitle = sharedPreferences.getString("ACCOUNT_HEADER_TITLE_KEY", "")
    // With the imported flag set and a stored title of Site A, the header text becomes <b>Access
    // file:</b><br>Site A; a missing title gives an empty second line.
    val accountNameAndType = "${if (isImported) "<b>Access file:</b>" else "<b>Manually added:</b>"}<br>$accountHeaderTitle"

    AccountHeaderBindingModel_()
      .id("accountHeader")
      .accountName(accountNameAndType)
      .signOutClick(signOutClick)
      .offline(true)
      .addTo(this)

    LoaderCellBindingModel_()
      .id("loader")
      .textRes(R.string.SEARCHING)
      .addIf(data.isLoading, this)

    // Shares the id loader with the cell above, but the opposite addIf conditions mean only one of
    // them is ever added per build.
    ButtonCellBindingModel_()
      .id("loader")
      .textRes(R.string.SEARCH_FINISHED_SEARCH_AGAIN)
      .onClick(reloadClick)
      .addIf(!data.isLoading, this)

    // Shown only after searching has stopped with an empty device list, so an ongoing search never
    // shows it.
    NoDevicesFoundCellBindingModel_()
      .id("noDevicesFound")
      .troubleshootingClick(noDevicesFoundConfig.troubleShootingClick)
      .addIf(data.devices.isEmpty() && !data.isLoading, this)

    // Bluetooth addresses serve as ids; a device counts as online when an online device's
    // serialNumber equals its title, and its module type is looked up by title, leaving the type
    // null when absent.
    data.devices.forEach { device ->
      DeviceCellBindingModel_()
        .id(device.bluetoothDevice.address)
        .title(device.title)
        .bluetoothSignalStrength(device.signalStrength)
        .online(data.onlineDevices.any { it.serialNumber == device.title })
        .type(data.moduleTypes[device.title]?.name)
        .connectClick { _ -> onConnectClicked.invoke(device) }
        .click { _ -> onConnectClicked.invoke(device) }
        .addTo(this)
    }
  }
}
