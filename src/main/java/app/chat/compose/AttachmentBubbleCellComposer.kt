/*
 * Renders an attachment bubble cell with ChatAttachmentBubble, and turns every event the bubble
 * raises into a Click row event sent to the dispatcher given at construction.
 */
package app.chat.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cell.AttachmentBubbleCell
import app.ui.composer.CellComposer
import app.ui.row.RowItem

class AttachmentBubbleCellComposer(
    private val eventListener: RowItem.RowEventDispatcher,
) : CellComposer<AttachmentBubbleCell> {

    @Composable
    override fun Compose(
        item: AttachmentBubbleCell,
        modifier: Modifier,
    ) {
        ChatAttachmentBubble(
            cell = item,
            modifier = modifier,
            onEvent = { cell -> eventListener.dispatch(cell, RowItem.RowEvent.Click) },
        )
    }
}
