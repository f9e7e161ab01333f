/*
 * A failed Bluetooth state request becomes an UnknownError failure on the waiting continuation,
 * and the device and status code are ignored.
 */
package dk.solribex.metricorr.domain.bluetooth

import android.bluetooth.BluetoothDevice
import dk.solribex.metricorr.data.bluetooth.state.BluetoothStateResponse
import kotlinx.coroutines.CancellableContinuation
import no.nordicsemi.android.ble.callback.FailCallback

class BluetoothStateFailCallback(private val cancellableContinuation: CancellableContinuation<BluetoothStateResponse>) :
    FailCallback {
    override fun onRequestFailed(device: BluetoothDevice, status: Int) {
        // The continuation is resumed only while active, so a failure that arrives after
        // cancellation or an earlier resume does nothing.
        cancellableContinuation.takeIf { it.isActive }
            ?.resumeWith(Result.failure(MasterLinkConnection.MasterLinkConnectionError.UnknownError()))
    }
}
