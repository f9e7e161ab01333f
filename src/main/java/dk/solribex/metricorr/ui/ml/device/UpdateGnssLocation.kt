/*
 * Sends the phone's last known location to the MasterLink as its GNSS position, stamped with the
 * current time.
 */
package dk.solribex.metricorr.ui.ml.device

import com.google.android.gms.location.LocationServices
import dk.solribex.metricorr.App
import dk.solribex.metricorr.utils.getLastKnownLocation
import java.time.Instant
import timber.log.Timber

internal suspend fun MasterLinkDevicePresenterImpl.updateGnssLocation() {
    try {
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(getKoin().get<App>())
        // If no last known location exists, nothing is sent.
        fusedLocationClient.getLastKnownLocation()?.let {
            val result = connection.setGNSSLocation(
                it.longitude,
                it.latitude,
                it.altitude.toInt(),
                Instant.now().epochSecond,
                it.accuracy.toInt()
            )
            Timber.d("Updated GNSS on MasterLink, location: $result")
        }
    } catch (e: Throwable) {
        //SKip!
    }
}
