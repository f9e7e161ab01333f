/*
 * Turns a signed decimal-degree position into unsigned degree-minute numbers plus hemisphere
 * letters, and sends them to the device with altitude, time and accuracy. After the device
 * replies, it also schedules a GNSS update in the repository taken from Koin. That repository step
 * runs after the reply and never changes the value returned.
 */
package dk.solribex.metricorr.domain.bluetooth

import dk.solribex.metricorr.data.bluetooth.Command
import dk.solribex.metricorr.domain.repository.MasterLinkRepository
import org.koin.core.context.GlobalContext
import kotlin.math.abs
import kotlin.math.truncate

suspend fun MasterLinkConnectionNRF.MLApi.setGNSSLocation(
    longitude: Double,
    latitude: Double,
    altitudeMeters: Int,
    utcTime: Long,
    accuracyMeters: Int
): Command.GetGNSSLocation.Response {

    // Degrees as DDMM.mmm: whole degrees * 100 plus the fraction converted to minutes
    fun doubleToDMmDouble(double: Double): Double {
        val d = abs(double)
        val integral = truncate(d)
        val fractional = (d - integral)

        // For 55.5 this gives 55 * 100 + 0.5 * 60 = 5530.0. The sign is dropped by abs and carried
        // by the direction letter instead.
        return integral * 100 + fractional * 60
    }

    val parsedLon = doubleToDMmDouble(longitude)
    val parsedLat = doubleToDMmDouble(latitude)

    // Zero counts as north or east, because only negative values pick south or west.
    val latDir =
        if (latitude < 0) MasterLinkConnection.Direction.SOUTH
        else MasterLinkConnection.Direction.NORTH
    val lonDir =
        if (longitude < 0) MasterLinkConnection.Direction.WEST
        else MasterLinkConnection.Direction.EAST

    val cmd = Command.SetGNSSLocation(parsedLon, parsedLat, latDir.char, lonDir.char, altitudeMeters, utcTime, accuracyMeters)
    val response = this.commander.tryAwaitResponse(cmd, Command.GetGNSSLocation.Response::class.java, false)

    try {
        // Schedule GNSS update in the repository; failures are ignored
        val repository = GlobalContext.get().koin.get<MasterLinkRepository>()
        // The repository gets the original signed decimal degrees, not the converted degree-minute
        // values.
        repository.scheduleMLGnssUpdate(this.masterLink.title.toString(), latitude, longitude)
    } catch (e: Exception) {
    }

    return response
}
