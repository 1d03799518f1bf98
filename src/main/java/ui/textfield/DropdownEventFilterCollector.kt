package ui.textfield

import kotlinx.coroutines.flow.FlowCollector

/**
 * enabled is fixed once built; a changed state needs a new instance.
 */
internal class EventListener(
    private val collector: FlowCollector<Any>,
    private val enabled: Boolean,
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // Forwards only matching interactions, and only while the field is enabled
        if (value is R.o_2.c_2 && enabled)
            collector.emit(value)
    }

}
