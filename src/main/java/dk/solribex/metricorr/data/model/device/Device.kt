package dk.solribex.metricorr.data.model.device

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Parcelable

import androidx.navigation.NavController

import dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceView

import kotlinx.coroutines.CoroutineScope

interface Device<DeviceConnection> : Comparable<Device<*>>, Parcelable {
    /**
     * A common title for display.
     */
    val title: CharSequence
    /**
     * An enum representing the signal strength.
     */
    val signalStrength: MasterLinkDeviceView.BluetoothSignalStrength

    /**
     * The underlying BluetoothDevice from the Android framework.
     */
    val bluetoothDevice: BluetoothDevice
    suspend fun connect(context: Context, adapter: BluetoothAdapter, scope: CoroutineScope, navigator: NavController): DeviceConnection
}
