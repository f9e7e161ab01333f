/*
 * Coroutine and error helpers: a runCatching that catches Exception only, and a wrapper making a
 * suspending block last at least minDelay.
 */
package dk.solribex.metricorr.utils

import kotlinx.coroutines.delay

inline fun <T, R> T.runCatching(block: T.() -> R): Result<R> {
    return try {
        Result.success(block())
    } catch (e: Exception) {
        Result.failure(e)
    }
}

suspend fun withMinimumDelay(minDelay: Long, block: suspend () -> Unit) {
    val startTime = System.currentTimeMillis()
    block()
    val elapsed = System.currentTimeMillis() - startTime

    // E.g. minDelay 500 and a 200 ms block waits 300 more.
    if (elapsed < minDelay) {
        delay(minDelay - elapsed)
    }
    // If the block took longer than minDelay, we just don't delay further
}
