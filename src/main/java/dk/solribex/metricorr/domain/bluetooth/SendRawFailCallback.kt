/*
 * Fails a coroutine waiting on a raw BLE write: the status code is logged and then delivered to it
 * as a BleStatusError exception.
 */
package dk.solribex.metricorr.domain.bluetooth

import android.bluetooth.BluetoothDevice
import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnection.MasterLinkConnectionError.BleStatusError
import kotlinx.coroutines.CancellableContinuation
import no.nordicsemi.android.ble.callback.FailCallback
import timber.log.Timber
import kotlin.coroutines.resumeWithException

/**
 * This callback is ran on failure of data transmission via BLE.
 * */
internal class SendRawFailCallback(private val cancellableContinuation: CancellableContinuation<Unit>) : FailCallback {
    override fun onRequestFailed(device: BluetoothDevice, status: Int) {
        Timber.e("SendRaw failed, status: $status")
        // The isActive guard ignores failures that arrive after the continuation has been resumed
        // or cancelled.
        if (cancellableContinuation.isActive) cancellableContinuation.resumeWithException(
            BleStatusError(status))

    }
}
