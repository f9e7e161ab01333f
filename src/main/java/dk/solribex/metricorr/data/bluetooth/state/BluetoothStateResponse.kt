/*
 * Wraps a signal integer and renders it readably through toString.
 */
package dk.solribex.metricorr.data.bluetooth.state

class BluetoothStateResponse(val signal: Int) {
    override fun toString(): String {
        return "BluetoothState< signal: $signal>"
    }
}
