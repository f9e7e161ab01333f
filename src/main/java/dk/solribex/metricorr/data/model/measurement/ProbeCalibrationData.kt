/*
 * Pairs a serial with its list of calibration strings as a plain value holder.
 */
package dk.solribex.metricorr.data.model.measurement

data class ProbeCalibrationData(
    val masterLinkSerial: String,
    val calibrationData: List<String>
)
