/*
 * Starts a background sync of all measurements for the connected device and reflects its progress
 * on the given view. The view is disabled and its logo spins while the work runs. When the work
 * ends in success or failure, the view is enabled again and the spin stops.
 */
package dk.solribex.metricorr.ui.ml.device

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.work.WorkInfo
import dk.solribex.metricorr.R
import dk.solribex.metricorr.domain.repository.MasterLinkRepository
import org.koin.core.get

internal suspend inline fun MasterLinkDevicePresenterImpl.syncMeasurements(syncView: View) {
    syncView.isEnabled = false

    val animator = ObjectAnimator.ofFloat(syncView.findViewById<View>(R.id.logoImg), "rotation", 0F, 360F)
    animator.duration = 2000
    // Each cycle lasts 2000 ms and repeats 100 times, so 101 cycles give at most about 202 seconds
    // of spinning unless it is cancelled sooner.
    animator.repeatCount = 100

    animator.addListener(object: Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) { }
        override fun onAnimationEnd(animation: Animator) { }
        override fun onAnimationRepeat(animation: Animator) { }
        override fun onAnimationCancel(animation: Animator) {
            // Reset the logo to its resting position when the sync stops
            syncView.findViewById<View>(R.id.logoImg).rotation = 0F
        }
    })

    val response = get<MasterLinkRepository>().scheduleSyncAllMeasurements(connection.masterLink.title.toString())
    response.observe((view as? Fragment)?.viewLifecycleOwner ?: syncView as FragmentActivity) { workInfo ->
        if (workInfo == null) return@observe
        // The view is enabled only in SUCCEEDED or FAILED; ENQUEUED, RUNNING, BLOCKED and
        // CANCELLED keep it disabled.
        syncView.isEnabled = workInfo.state == WorkInfo.State.SUCCEEDED || workInfo.state == WorkInfo.State.FAILED
        if (workInfo.state == WorkInfo.State.RUNNING) {
            animator.start()
        } else if (workInfo.state == WorkInfo.State.SUCCEEDED || workInfo.state == WorkInfo.State.FAILED) {
            // Cancelling runs onAnimationCancel above, which returns the logo's rotation to 0.
            animator.cancel()
        }
    }
}
