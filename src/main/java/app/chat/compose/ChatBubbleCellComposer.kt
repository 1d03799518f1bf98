/*
 * Connects ChatBubbleCell rows to the ChatBubble composable, forwarding each action event from a
 * bubble, together with its cell, to the shared row event dispatcher.
 */
package app.chat.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import cell.ChatBubbleCell
import app.ui.row.RowItem

internal class ChatBubbleCellComposer(
    private val eventListener: RowItem.RowEventDispatcher,
) : CellComposer<ChatBubbleCell> {
    @Composable
    override fun Compose(
        item: ChatBubbleCell,
        modifier: Modifier,
    ) {
        ChatBubble(
            cell = item,
            modifier = modifier,
            onEvent = { cell, event ->
                eventListener.dispatch(cell, event)
            }
        )
    }
}
