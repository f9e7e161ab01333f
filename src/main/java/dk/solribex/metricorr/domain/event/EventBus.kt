/*
 * Publishes events of any type through one conflated broadcast channel that all senders and
 * subscribers share.
 */
package dk.solribex.metricorr.domain.event

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Global event bus to send message/information across components.
 */
class EventBus {

    /** The event bus, seeded with a placeholder value that [asFlow] drops. */
    val bus = ConflatedBroadcastChannel<Any>(object {})

    /** Send event. */
    fun send(obj: Any) {
        // Launching lets send return without suspending the caller; starting undispatched runs the
        // non-suspending send at once, so events keep the order in which they were sent.
        GlobalScope.launch(start = CoroutineStart.UNDISPATCHED) {
            bus.send(obj)
        }
    }

    /** Get event flow. */
    @ExperimentalCoroutinesApi
    inline fun <reified T> asFlow(): Flow<T> {
        // A new subscriber first gets the channel's latest value, either the placeholder or a past
        // event; drop(1) discards it, and filter and map keep only events of type T.
        return bus.asFlow().drop(1).filter { it is T }.map { it as T }
    }
}
