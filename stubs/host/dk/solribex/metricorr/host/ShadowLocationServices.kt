/*
 * Robolectric shadow of Google Play services' LocationServices, for Robolectric runs and tests; not
 * Play services. Under Robolectric no Play services app is installed, so the real fused location
 * client fails every call. This one answers getLastLocation with the location Android's
 * LocationManager last had (Robolectric's ShadowLocationManager: simulateLocation), and no other
 * call. Register it with @Config(shadows = [ShadowLocationServices::class],
 * instrumentedPackages = ["com.google.android.gms.location"]).
 */
package dk.solribex.metricorr.host

import android.content.Context
import android.location.LocationManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(LocationServices::class)
class ShadowLocationServices {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
            Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
                check(method.name == "getLastLocation") { "the location stand-in has no ${method.name}" }
                val manager = context.getSystemService(LocationManager::class.java)
                Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
            } as FusedLocationProviderClient
    }
}
