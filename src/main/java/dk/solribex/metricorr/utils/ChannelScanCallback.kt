/*
 * Turns Android BLE scan callbacks into BluetoothDevices updates sent on a coroutine channel. Each
 * result is added to the shared sorted set, and the whole set is pushed with isLoading true. Batch
 * results reuse the single-result path, and a scan failure closes the channel with a TimeoutError.
 */
package dk.solribex.metricorr.utils

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.net.wifi.WifiManager

import dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceView

import java.util.SortedSet

import kotlinx.coroutines.channels.SendChannel

import timber.log.Timber

class ChannelScanCallback(
    private val channel: SendChannel<BluetoothDevices>,
    val devices: SortedSet<ScannedDevice>
) : ScanCallback() {

    override fun onScanResult(callbackType: Int, result: ScanResult) {
        runCatching{
            Timber.d("OnScanResult: $result")
            val device = result.device
            // Maps RSSI onto one of five levels, 0 to 4, before converting it to a signal
            // strength.
            val strength = MasterLinkDeviceView.BluetoothSignalStrength.from(WifiManager.calculateSignalLevel(result.rssi, 5))
            val scanRecord = result.scanRecord
            this.devices.add(ScannedDevice(device, strength, scanRecord))
            channel.trySend(BluetoothDevices(devices = devices, isLoading = true))
        }
    }

    override fun onBatchScanResults(results: List<ScanResult>) {
        runCatching {
            results.forEach {
                onScanResult(-1, it)
            }
        }
    }

    override fun onScanFailed(errorCode: Int) {
        Timber.d("OnScanFailed")
        channel.close(BluetoothError.TimeoutError("Scan failed"))
    }
}
