/*
 * Turns a failed Nordic BLE request into an exception for a suspended coroutine, so the code
 * awaiting a response receives the status code as a BleStatusError.
 */
package dk.solribex.metricorr.domain.bluetooth

import android.bluetooth.BluetoothDevice
import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnection.MasterLinkConnectionError.BleStatusError
import kotlinx.coroutines.CancellableContinuation
import no.nordicsemi.android.ble.callback.FailCallback
import kotlin.coroutines.resumeWithException

/**
 * Handle request fail. Will resume [cancellableContinuation] with [MasterLinkConnectionError.BleStatusError].
 */
class AwaitingResponseFailCallback(private val cancellableContinuation: CancellableContinuation<Any?>) : FailCallback {
    override fun onRequestFailed(device: BluetoothDevice, status: Int) {
        // The isActive check stops a late failure from resuming a continuation that already got a
        // reply or was cancelled, since resuming twice throws.
        if (cancellableContinuation.isActive) cancellableContinuation.resumeWithException(BleStatusError(status))
    }
}
