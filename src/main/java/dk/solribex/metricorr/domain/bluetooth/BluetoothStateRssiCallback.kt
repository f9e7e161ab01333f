/*
 * Completes a waiting Bluetooth state request with the signal quality derived from a freshly read
 * RSSI value.
 */
package dk.solribex.metricorr.domain.bluetooth

import android.bluetooth.BluetoothDevice
import android.net.wifi.WifiManager
import dk.solribex.metricorr.data.bluetooth.state.BluetoothStateResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import no.nordicsemi.android.ble.callback.RssiCallback
import timber.log.Timber

class BluetoothStateRssiCallback(private val cancellableContinuation: CancellableContinuation<BluetoothStateResponse>) :
    RssiCallback {
    override fun onRssiRead(device: BluetoothDevice, rssi: Int) {
        // calculateSignalLevel maps the RSSI, in dBm, onto 5 levels, giving a value from 0 to 4.
        // Only this level reaches BluetoothStateResponse, while the raw rssi is only logged.
        val signalStrength = WifiManager.calculateSignalLevel(rssi, 5)
        Timber.i("Received RSSI: $rssi, signal: $signalStrength")
        // The isActive check avoids a double resume if the request was already cancelled.
        cancellableContinuation.takeIf { it.isActive }
            ?.resume(BluetoothStateResponse(signalStrength))
    }
}
