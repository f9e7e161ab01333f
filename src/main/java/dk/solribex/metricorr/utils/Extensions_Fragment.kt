/*
 * Fragment and Navigation helpers: finding the host activity as a BannerOwner (null otherwise),
 * attaching arguments while chaining, and passing results back through back-stack saved state,
 * written to the previous entry and observed on the current one.
 */
package dk.solribex.metricorr.utils

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController

import dk.solribex.metricorr.ui.BannerOwner
import dk.solribex.metricorr.ui.ml.lcSensor.create.CREATED_SENSOR_KEY

fun Fragment.findBannerOwner(): BannerOwner? = (activity as? BannerOwner)

fun <T : Fragment> T.withArgs(args: Bundle): T = this.apply {
    arguments = args
}

fun <T> NavController.onFragmentResult(lifecycleOwner: LifecycleOwner, onResult: (T) -> Unit) {
    // Only the value stored under CREATED_SENSOR_KEY is observed, whatever key the sender used.
    currentBackStackEntry
        ?.savedStateHandle
        ?.getLiveData<T>(CREATED_SENSOR_KEY)
        ?.observe(lifecycleOwner) {
            onResult(it)
        }
}

fun NavController.setFragmentResult(key: String, result: Any) {
    previousBackStackEntry?.savedStateHandle?.set(key, result)
}
