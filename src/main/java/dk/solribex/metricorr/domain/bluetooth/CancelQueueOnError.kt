/*
 * A function object that cancels the connection's whole request queue on any error, ignoring the
 * throwable.
 */
package dk.solribex.metricorr.domain.bluetooth

class CancelQueueOnError(private val nrf: MasterLinkConnectionNRF) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        nrf.cancelRequestQueue()
    }

}
