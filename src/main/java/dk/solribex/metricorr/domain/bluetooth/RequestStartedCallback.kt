/*
 * A Nordic BLE before-request hook whose handler takes no action when a request starts.
 */
package dk.solribex.metricorr.domain.bluetooth

import android.bluetooth.BluetoothDevice
import no.nordicsemi.android.ble.callback.BeforeCallback

@Suppress("Unused")
class RequestStartedCallback(private val s: String) : BeforeCallback {
    override fun onRequestStarted(device: BluetoothDevice) {
    }
}
