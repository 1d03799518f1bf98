/*
 * Runs the supplied callback once per emitted value, ignoring the value itself.
 */
package ui.textfield

import kotlinx.coroutines.flow.FlowCollector

internal class EventCallbackCollector(
    private val callback: () -> Unit,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        callback.invoke()
    }
}
