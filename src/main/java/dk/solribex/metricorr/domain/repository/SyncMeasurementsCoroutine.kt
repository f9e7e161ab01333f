/*
 * Reads probe calibration data from a connected MasterLink and stores it locally, keyed by the
 * MasterLink's title.
 */
package dk.solribex.metricorr.domain.repository

import dk.solribex.metricorr.data.model.measurement.ProbeCalibrationData
import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnection
import dk.solribex.metricorr.domain.database.ProbeCalibrationDataDao

import org.koin.core.get

import timber.log.Timber

internal suspend fun MasterLinkRepository.syncMesasurementsCoroutine(connection: MasterLinkConnection) {
    val response = connection.getProbeCalibrationData()
    Timber.i("Test 2")
    // When the response has no calibration binaries, an empty list is stored instead of skipping
    // the insert.
    get<ProbeCalibrationDataDao>().insert(
        ProbeCalibrationData(
            connection.masterLink.title.toString(),
            response.calibrationsBinary ?: emptyList()
        )
    )
}
