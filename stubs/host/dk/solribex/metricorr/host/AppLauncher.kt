/*
 * Host side of a Robolectric run: starts the app the way Android's launcher does. It looks up the
 * launcher activity through the manifest, lets the splash pass on the main looper, and starts each
 * activity that the running one asks for, until the app settles.
 */
package dk.solribex.metricorr.host

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dk.solribex.metricorr.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

object AppLauncher {

    /** Starts the launcher activity and follows the activities it starts; returns the last one. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            // The splash waits 1500 ms before it starts the next activity.
            ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS)
            intent = shadowOf(app).nextStartedActivity
        }
        return activity!!
    }

    fun navController(activity: Activity): NavController =
        ((activity as FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** The resource name of the showing navigation destination, e.g. "offlineLoginFragment". */
    fun destinationName(activity: Activity): String? = navController(activity).currentDestination?.let {
        activity.resources.getResourceEntryName(it.id)
    }
}
