/*
 * Room data-access object for the probe_calibration_data table, inheriting BaseDao and adding
 * suspending reads of all rows or one row.
 */
package dk.solribex.metricorr.domain.database

import androidx.room.Dao
import androidx.room.Query
import dk.solribex.metricorr.data.model.measurement.ProbeCalibrationData

/**
 * ProbeCalibrationData DAO.
 */
@Dao
abstract class ProbeCalibrationDataDao : BaseDao<ProbeCalibrationData>() {

    @Query("SELECT * FROM probe_calibration_data")
    abstract suspend fun getAllProbeCalibrationData(): List<ProbeCalibrationData>

    /**
     * Matches masterLinkSerialNumber exactly and maps the result to a single object.
     */
    @Query("SELECT * FROM probe_calibration_data WHERE masterLinkSerialNumber=:masterLinkSerialNumber")
    abstract suspend fun getProbeCalibrationData(masterLinkSerialNumber: String): ProbeCalibrationData

}
