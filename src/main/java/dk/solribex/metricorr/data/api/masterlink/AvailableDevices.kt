/*
 * Pairs a device serial number with whether it is available.
 */
package dk.solribex.metricorr.data.api.masterlink

data class AvailableDevices(
        val serialNumber: String,
        val available: Boolean
)
