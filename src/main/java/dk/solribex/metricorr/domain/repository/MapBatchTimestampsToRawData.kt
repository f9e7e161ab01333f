/*
 * Turns batch timestamps into RawDataBody payloads, one per minute-wide group and serial. The timestamps are
 * first reduced to group starts. For each start, the stored binary measurements in that minute are
 * loaded and split by their MasterLink serial. The calibration data and
 * configuration for that serial then decide between a plain measurement list and an LCS batch.
 */
package dk.solribex.metricorr.domain.repository

import dk.solribex.metricorr.data.api.rawdata.LcsMeasurementBatch
import dk.solribex.metricorr.data.api.rawdata.RawDataBody
import dk.solribex.metricorr.domain.database.BinaryMeasurementDao
import dk.solribex.metricorr.domain.database.MasterLinkConfigurationDao
import dk.solribex.metricorr.domain.database.ProbeCalibrationDataDao

import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

import timber.log.Timber

internal class MapBatchTimestampsToRawData(private val batchTimestamps: LongArray, private val repository: MasterLinkRepository) {

    suspend operator fun invoke(): List<RawDataBody> {
        val fmt = DateTimeFormatter.ISO_INSTANT.withZone(ZoneOffset.UTC)

        // Each group starts at the first timestamp lying more than a minute after the previous group's start
        val groupedTimestamps = mutableListOf<Long>()
        // Example: [0, 30000, 70000, 100000, 140000] ms gives group starts 0, 70000 and 140000,
        // because the cutoff is 60000 ms after each start. Each pick is larger than the one before
        // it, so the loop always ends.
        var currentTimestamp: Long? = batchTimestamps.firstOrNull()
        while (currentTimestamp != null) {
            val elementWithDifferenceOfMoreThanAMinute = batchTimestamps
                .indexOfFirst { it > currentTimestamp!! + MasterLinkRepository.ALLOWED_BATCH_TIMESTAMP_OFFSET_MILLIS }
                .takeIf { it != -1 }
                ?.let { batchTimestamps[it] }
            groupedTimestamps.add(currentTimestamp)
            currentTimestamp = elementWithDifferenceOfMoreThanAMinute
        }

        val rawDataBodies: MutableList<RawDataBody> = mutableListOf()
        groupedTimestamps.map {
            val result =
                repository.getKoin().get<BinaryMeasurementDao>().getBinaryMeasurementsForBatchTimestamp(it, it + MasterLinkRepository.ALLOWED_BATCH_TIMESTAMP_OFFSET_MILLIS)

            result.groupBy { it.binaryMeasurement.masterlinkSerial }.forEach { (serial, result) ->

                Timber.d("DevicesPresenterIm: " + repository.getKoin().get<ProbeCalibrationDataDao>().getAllProbeCalibrationData())

                val probeCalibrationData = repository.getKoin().get<ProbeCalibrationDataDao>().getProbeCalibrationData(serial)
                val masterlinkConfiguration = repository.getKoin().get<MasterLinkConfigurationDao>().getMasterlinkOnce(serial)
                // A sensor tag on the first row, or an iclcModule in the configuration, marks the
                // whole group as LCS.
                val isLcs = result.first().lcsSensorTag != null || masterlinkConfiguration.iclcModule != null
                val instant = Instant.ofEpochMilli(it)
                val timestamp = fmt.format(instant)
                // An LCS group sends its encoded measurements inside one batch, with the tag flagged
                // enabled and the raw list left null. Other groups do the reverse.
                val lcsMeasurementBatch = if (isLcs) {
                    listOf(
                        LcsMeasurementBatch(
                            result.first().lcsSensorTag?.apply { isEnabled = true },
                            timestamp,
                            result.map { it.binaryMeasurement.encodedMeasurement })
                    )
                } else null

                rawDataBodies.add(RawDataBody(
                    serial,
                    timestamp,
                    if (!isLcs) result.map { it.binaryMeasurement.encodedMeasurement } else null,
                    lcsMeasurementBatch,
                    probeCalibrationData.calibrationData))
            }
        }

        return rawDataBodies
    }
}
