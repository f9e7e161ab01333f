package dk.solribex.metricorr.utils

/**
 * Snapshot of the devices found so far, with a flag for an ongoing scan.
 */
class BluetoothDevices(
    val devices: Set<ScannedDevice>,
    val isLoading: Boolean
)
