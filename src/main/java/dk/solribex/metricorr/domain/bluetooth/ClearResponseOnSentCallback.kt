/*
 * Empties the connection's fullResponse buffer once a write completes, so bytes gathered for an
 * earlier exchange are not mixed into this reply.
 */
package dk.solribex.metricorr.domain.bluetooth

import android.bluetooth.BluetoothDevice
import no.nordicsemi.android.ble.callback.DataSentCallback
import no.nordicsemi.android.ble.data.Data

/**
 * Clear the fullResponse after data is sent
 */
class ClearResponseOnSentCallback(private val nrf: MasterLinkConnectionNRF) : DataSentCallback {
    override fun onDataSent(device: BluetoothDevice, data: Data) {
        nrf.fullResponse.clear()
    }
}
