/*
 * Bluetooth failures as a closed IOException hierarchy, so callers can match every case
 * exhaustively with when.
 */
package dk.solribex.metricorr.utils

import java.io.IOException

sealed class BluetoothError(msg: String): IOException(msg) {
    class NotEnabledError(msg: String) : BluetoothError(msg)
    class BLENotSupportedError(msg: String) : BluetoothError(msg)
    class TimeoutError(msg: String) : BluetoothError(msg)
}
