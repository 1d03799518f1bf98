package ui.textfield

import androidx.compose.foundation.interaction.PressInteraction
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
        if (value is PressInteraction.Release && enabled)
            collector.emit(value)
    }

}
