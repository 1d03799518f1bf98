/*
 * Wraps a flow so its collector gets only PressInteraction.Release values, and nothing when
 * enabled is false.
 */
package ui.textfield

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EventListenerExtension(
    private val upstream: Flow<Any>,
    private val enabled: Boolean,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(EventListener(collector, enabled))
    }
}
