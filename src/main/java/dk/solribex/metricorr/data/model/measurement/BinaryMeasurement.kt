/*
 * Holds one encoded measurement with its batch timestamp, serial, user and an optional sensor id.
 */
package dk.solribex.metricorr.data.model.measurement

data class BinaryMeasurement(
    val id: Long = 0,
    val batchTimestamp: Long,
    val masterlinkSerial: String,
    val username: String,
    val encodedMeasurement: String,
    val lcSensorId: String?
)
