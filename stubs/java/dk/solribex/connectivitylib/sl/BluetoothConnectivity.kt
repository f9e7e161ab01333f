/*
 * Stand-in for the maker's private connectivity library (dk.solribex.connectivitylib), not the real
 * library. A LiveData of the Bluetooth adapter's state: while it has active observers it listens to
 * BluetoothAdapter.ACTION_STATE_CHANGED and posts each new state.
 */
package dk.solribex.connectivitylib.sl

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData

class BluetoothConnectivity(private val context: Context) : LiveData<BluetoothConnectivity.Status>() {
    enum class Status {
        OFF, TURNING_ON, ON, TURNING_OFF;

        companion object {
            fun from(state: Int): Status? = when (state) {
                BluetoothAdapter.STATE_OFF -> OFF
                BluetoothAdapter.STATE_TURNING_ON -> TURNING_ON
                BluetoothAdapter.STATE_ON -> ON
                BluetoothAdapter.STATE_TURNING_OFF -> TURNING_OFF
                else -> null
            }
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Status.from(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR))?.let { value = it }
        }
    }

    override fun onActive() {
        context.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    override fun onInactive() {
        context.unregisterReceiver(receiver)
    }
}
