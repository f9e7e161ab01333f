/*
 * Reassembles a JSON reply split over several BLE packets by tracking brace depth in a shared
 * counter, which the caller owns and must reset between replies.
 */
package dk.solribex.metricorr.domain.bluetooth

import kotlin.jvm.internal.Ref
import no.nordicsemi.android.ble.data.DataMerger
import no.nordicsemi.android.ble.data.DataStream

/**
 * Merge every write as long as they are not completely decoded json.
 */
class BracketCountMerger(private val bracketCount: Ref.IntRef) : DataMerger {
    override fun merge(output: DataStream, lastPacket: ByteArray?, index: Int): Boolean {
        val str = lastPacket?.toString(Charsets.UTF_8)
        str?.let { chunk ->
            chunk.forEach {
                when (it) {
                    '{' -> bracketCount.element += 1
                    '}' -> bracketCount.element -= 1
                }
            }
            output.write(lastPacket)
            // Example: packets {"a":{ then 1}} move the count 0 to 2 to 0, so only the second call
            // returns true.
            return bracketCount.element == 0
        }
        // A null packet writes nothing and never ends the merge.
        return false
    }
}
