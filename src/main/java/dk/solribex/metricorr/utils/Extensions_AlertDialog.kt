/*
 * Shows the dialog and suspends until it is dismissed. The isActive check skips resuming after
 * cancellation.
 */
package dk.solribex.metricorr.utils

import androidx.appcompat.app.AlertDialog

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun AlertDialog.showBlocking() {
    return suspendCancellableCoroutine { cont ->
        setOnDismissListener {
            if (cont.isActive) {
                cont.resume(Unit)
            }
        }
        this.show()
    }
}
