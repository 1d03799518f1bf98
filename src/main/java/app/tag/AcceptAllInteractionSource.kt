/*
 * Provides an interaction source that drops every interaction, while tryEmit still reports
 * success.
 */
package app.tag

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Interaction source that accepts every interaction without emitting it. */
private class AcceptAllInteractionSource : MutableInteractionSource {
    /**
     * Nothing is ever emitted to this flow, so collectors of interactions receive no values.
     */
    private val flow = MutableSharedFlow<Interaction>()
    override val interactions: Flow<Interaction>
        get() = flow

    override suspend fun emit(interaction: Interaction) {
    }

    override fun tryEmit(interaction: Interaction): Boolean {
        return true
    }
}
