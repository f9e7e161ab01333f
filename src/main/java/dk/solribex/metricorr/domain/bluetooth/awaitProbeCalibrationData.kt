/*
 * Fetches probe calibration data, sending isBinary as 1 or 0; getSystemInfo calls this with the
 * default false.
 */
package dk.solribex.metricorr.domain.bluetooth

import dk.solribex.metricorr.data.bluetooth.Command

suspend fun MasterLinkConnectionNRF.MLApi.getProbeCalibrationData(isBinary: Boolean = false) =
    commander.tryAwaitResponse(Command.GetProbeCalibrationData(if (isBinary) 1 else 0), Command.GetProbeCalibrationData.Response::class.java, false)
