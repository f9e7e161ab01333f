/*
 * Runs a suspending block and passes its value or exception on to a cancellable continuation, so
 * the code suspended on it resumes with that outcome.
 */
package dk.solribex.metricorr.domain.bluetooth

import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber
import kotlin.coroutines.resumeWithException

/**
 * Captures the exception from [suspendingBlock], and properly handles it by resuming normally or
 * exceptionally via [cancellableContinuation]
 */
internal suspend fun suspendCancellingIfNeeded(
    suspendingBlock: suspend () -> Any?,
    cancellableContinuation: CancellableContinuation<Any?>
) {
    val result = try {
        Result.success(suspendingBlock())
    } catch (e: Exception) {
        Result.failure<Any?>(e)
    }
    // The isActive checks skip a continuation that is already cancelled or resumed.
    if (result.isSuccess && cancellableContinuation.isActive) {
        cancellableContinuation.resumeWith(result)
    }
    val exception = result.exceptionOrNull()
    if (exception != null) {
        // The failure is logged even when the continuation is no longer active.
        Timber.e(exception)
        if (cancellableContinuation.isActive) {
            cancellableContinuation.resumeWithException(exception)
        }
    }
}
