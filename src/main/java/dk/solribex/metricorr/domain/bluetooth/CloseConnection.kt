/*
 * Closes the link by cancelling the queued requests first and then enqueueing a disconnect.
 */
package dk.solribex.metricorr.domain.bluetooth

import timber.log.Timber

private fun MasterLinkConnectionNRF.close() {
    Timber.d("close()")
    cancelRequestQueue()
    disconnect().enqueue()
}
