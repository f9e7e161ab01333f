/*
 * Holds one Bluetooth scan result: the device, its signal strength bucket and its optional scan
 * record.
 */
package dk.solribex.metricorr.utils

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanRecord
import dk.solribex.metricorr.ui.ml.device.MasterLinkDeviceView

class ScannedDevice(val device: BluetoothDevice, val signalStrength: MasterLinkDeviceView.BluetoothSignalStrength, val scanRecord: ScanRecord?)
