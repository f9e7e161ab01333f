/*
 * Tracks which Activity is in the foreground by listening to application lifecycle callbacks, and
 * logs every callback through Timber. The reference is set on resume and cleared on pause, so
 * activeActivity is non-null only between those two events. The other callbacks only log.
 */
package dk.solribex.metricorr.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

import timber.log.Timber

class ActivityCallbacks : Application.ActivityLifecycleCallbacks {

    private var _activeActivity: Activity? = null

    val activeActivity: Activity?
        get() = _activeActivity

    override fun onActivityPaused(activity: Activity) {
        Timber.d("onActivityPaused, activity: $activity")
        // Cleared on pause rather than stop, so an activity that is still visible but partly
        // covered already reads as null.
        _activeActivity = null
    }

    override fun onActivityStarted(activity: Activity) {
        Timber.d("onActivityStarted, activity: $activity")
    }

    override fun onActivityDestroyed(activity: Activity) {
        Timber.d("onActivityDestroyed, activity: $activity")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Timber.d("onActivitySaveInstanceState, activity: $activity, outState: $outState")
    }

    override fun onActivityStopped(activity: Activity) {
        Timber.d("onActivityStopped, activity: $activity")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Timber.d("onActivityCreated, activity: $activity, savedInstanceState: $savedInstanceState")
    }

    override fun onActivityResumed(activity: Activity) {
        Timber.d("onActivityResumed, activity: $activity")
        _activeActivity = activity
    }
}
