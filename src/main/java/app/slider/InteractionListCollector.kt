/*
 * Mirrors a flow of Interaction events into a SnapshotStateList, so Compose code reading that list
 * recomposes as gestures begin and end. emit hands each collected value to updateInteractions,
 * which adds a gesture's start event and later removes that same object when its end or cancel
 * event arrives.
 */
package app.slider

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.FlowCollector

// Keeps the list of press and drag interactions that are still ongoing
internal class InteractionListCollector(
    private val interactions: SnapshotStateList<Interaction>,
) : FlowCollector<Interaction> {

    override suspend fun emit(value: Interaction) {
        updateInteractions(value)
    }

    fun updateInteractions(interaction: Interaction) {
        // Other interaction types, such as hover or focus, change nothing; removal matches the
        // original start object, so an end event whose start was never added also changes nothing.
        when (interaction) {
            is PressInteraction.Press -> interactions.add(interaction)
            is PressInteraction.Release -> interactions.remove(interaction.press)
            is PressInteraction.Cancel -> interactions.remove(interaction.press)
            is DragInteraction.Start -> interactions.add(interaction)
            is DragInteraction.Stop -> interactions.remove(interaction.start)
            is DragInteraction.Cancel -> interactions.remove(interaction.start)
        }
    }
}
