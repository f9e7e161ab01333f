/*
 * Resumes a coroutine waiting on a raw BLE write once the library reports the data sent, logging
 * the payload first as space-separated hex.
 */
package dk.solribex.metricorr.domain.bluetooth

import android.bluetooth.BluetoothDevice
import kotlinx.coroutines.CancellableContinuation
import no.nordicsemi.android.ble.callback.DataSentCallback
import no.nordicsemi.android.ble.data.Data
import timber.log.Timber
import kotlin.coroutines.resume

/**
 * This callback is ran on data send over BLE.
 * */
internal class SendRawSentCallback(private val cancellableContinuation: CancellableContinuation<Unit>) :
    DataSentCallback {
    override fun onDataSent(device: BluetoothDevice, data: Data) {
        // Example: bytes 1 and -1 log as 01 ff; a null payload logs as null.
        Timber.d("\n ${data.value?.joinToString(separator = " ", transform = HexByteFormatter)} sent.")
        // Resumes only while active, so a report after cancellation is ignored.
        if (cancellableContinuation.isActive) cancellableContinuation.resume(Unit)
    }
}
