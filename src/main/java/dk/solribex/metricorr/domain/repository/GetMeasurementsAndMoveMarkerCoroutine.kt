/*
 * Reads n measurements from a MasterLink connection, stores them as one batch, then advances the
 * device's read marker by the number received. The outcome is handed to a caller-supplied continuation: the count of
 * stored measurements on success, or the exception on failure.
 */
package dk.solribex.metricorr.domain.repository

import dk.solribex.metricorr.data.model.measurement.BinaryMeasurement
import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnection
import dk.solribex.metricorr.domain.database.BinaryMeasurementDao

import java.time.Instant

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

import org.koin.core.get

internal suspend fun MasterLinkRepository.getMeasurementsAndMoveMarkerCoroutine(
    connection: MasterLinkConnection,
    n:Int,
    cancellableContinuation: CancellableContinuation<Int>,
    username: String,
    lcsId: String?,
) {

    runCatching {
        // Get Measurements
        val measurements = connection.getNMeasurements(n, true).binaryMeasurements

        // All measurements of one batch share the same timestamp
        val batchTimestamp = Instant.now().toEpochMilli()
        // The rows are inserted before the read marker moves. If storing throws, the marker stays
        // put and the same measurements can be read again.
        get<BinaryMeasurementDao>().insert(*measurements.map {
            BinaryMeasurement(
                batchTimestamp = batchTimestamp,
                masterlinkSerial = connection.masterLink.title.toString(),
                username = username,
                encodedMeasurement = it,
                lcSensorId = lcsId
            )
        }.toTypedArray())

        // Inc read marker
        connection.moveReadMarker(measurements.size)

        // This is the number of measurements actually received, which the continuation gets. It
        // can differ from n.
        measurements.size



    }.onSuccess {
        // The isActive check skips resuming a continuation that has already been cancelled or
        // resumed.
        if(cancellableContinuation.isActive) cancellableContinuation.resume(
            it
        )
    }.onFailure {
        if(cancellableContinuation.isActive) cancellableContinuation.resumeWithException(
            it
        )
    }
}
