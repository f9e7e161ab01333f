/*
 * Passes a failed Nordic BLE request to a suspended coroutine as a BleStatusError carrying the
 * status, so the code awaiting the reply sees an exception instead of waiting.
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
class AwaitingResponseSecondFailCallback(private val cancellableContinuation: CancellableContinuation<Any?>) : FailCallback {
    override fun onRequestFailed(device: BluetoothDevice, status: Int) {
        // Skipped when the continuation already finished or was cancelled, because resuming it a
        // second time throws.
        if (cancellableContinuation.isActive) cancellableContinuation.resumeWithException(BleStatusError(status))
    }
}
