/*
 * Stand-in for the maker's private connectivity library (dk.solribex.connectivitylib), not the real
 * library. Each read gives a new LiveData of the Bluetooth adapter's state changes.
 */
package dk.solribex.connectivitylib.extensions

import android.content.Context
import androidx.lifecycle.LiveData
import dk.solribex.connectivitylib.sl.BluetoothConnectivity

val Context.bluetoothConnectivity: LiveData<BluetoothConnectivity.Status>
    get() = BluetoothConnectivity(applicationContext)
