/*
 * Adapts an untyped flow into a flow of TestServerConnectionEvent.Success values, handing each
 * upstream element to the collector as it arrives.
 */
package dk.solribex.metricorr.ui.ml.device

import dk.solribex.metricorr.domain.event.ml.test_server_connection.TestServerConnectionEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Casts every upstream event to a success event; any other event fails the cast
@Suppress("UNCHECKED_CAST")
class SuccessEventFlow(
        private val upstream: Flow<Any?>
) : Flow<TestServerConnectionEvent.Success> {
    override suspend fun collect(collector: FlowCollector<TestServerConnectionEvent.Success>) {
        // Upstream is collected anew on every collect call, and a null or non-Success element
        // throws, ending the collection.
        upstream.collect { e ->
            collector.emit(e as TestServerConnectionEvent.Success)
        }
    }
}
