/*
 * Re-emits only the TestServerConnectionEvent.Success values of a wrapped flow and silently drops
 * every other value, including null.
 */
package dk.solribex.metricorr.ui.ml.device

import dk.solribex.metricorr.domain.event.ml.test_server_connection.TestServerConnectionEvent
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnsafeTransformFlow(private val transformedFlow: Flow<Any?>) : Flow<Any?> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect of this flow calls collect on the wrapped flow once, and the two
        // collections finish together.
        transformedFlow.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Only successful test server connection events are passed on
                if (value is TestServerConnectionEvent.Success) {
                    // A failure thrown by the downstream collector propagates back into the
                    // wrapped flow's collection.
                    collector.emit(value)
                }
            }
        })
    }
}
