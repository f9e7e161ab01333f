/*
 * View contract of the device screen: the connection status bar (network and Bluetooth signal) and
 * the device's own and general actions, each handed over as LiveData.
 */
package dk.solribex.metricorr.ui.ml.device

import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import dk.solribex.metricorr.R
import dk.solribex.metricorr.ui.View

interface MasterLinkDeviceView : View
{
  fun showConnectionStatus(data: LiveData<DeviceConnectionStatus>)
  fun showDeviceActions(data: LiveData<List<DeviceAction>>)
  fun showGeneralDeviceActions(data: LiveData<List<DeviceAction>>)

  /** A signal level with its icon on a light and on a dark background. */
  interface SignalStrength
  {
    @get:DrawableRes val iconResLight: Int
    @get:DrawableRes val iconResDark: Int
  }

  /** Bluetooth signal in five levels, 0 (none) to 4 (excellent). */
  enum class BluetoothSignalStrength(override val iconResLight: Int, override val iconResDark: Int) : SignalStrength
  {
    NONE(R.drawable.ic_signal_light_0, R.drawable.ic_signal_dark_0),
    POOR(R.drawable.ic_signal_light_1, R.drawable.ic_signal_dark_1),
    FAIR(R.drawable.ic_signal_light_2, R.drawable.ic_signal_dark_2),
    GOOD(R.drawable.ic_signal_light_3, R.drawable.ic_signal_dark_3),
    EXCELLENT(R.drawable.ic_signal_light_4, R.drawable.ic_signal_dark_4);

    companion object
    {
      fun from(level: Int): BluetoothSignalStrength = values()[level.coerceIn(0, values().size - 1)]
    }
  }

  /** Mobile data signal of the MasterLink, in the same five levels. */
  enum class DataSignalStrength(override val iconResLight: Int, override val iconResDark: Int) : SignalStrength
  {
    NONE(R.drawable.ic_signal_light_0, R.drawable.ic_signal_dark_0),
    POOR(R.drawable.ic_signal_light_1, R.drawable.ic_signal_dark_1),
    FAIR(R.drawable.ic_signal_light_2, R.drawable.ic_signal_dark_2),
    GOOD(R.drawable.ic_signal_light_3, R.drawable.ic_signal_dark_3),
    EXCELLENT(R.drawable.ic_signal_light_4, R.drawable.ic_signal_dark_4);

    companion object
    {
      fun from(signal: Int): DataSignalStrength = values()[signal.coerceIn(0, values().size - 1)]
    }
  }

  data class DeviceConnectionStatus(
    val dataConnectionName: String?,
    val dataConnectionStatus: DataSignalStrength?,
    val bluetoothConnectionStatus: BluetoothSignalStrength
  )

  data class DeviceAction(
    @DrawableRes val iconRes: Int,
    val title: String,
    val subtitle: String,
    val onClick: android.view.View.OnClickListener?
  )
}
