/*
 * Draws a ContentStateCell through ContentState and sends each of its events to the injected
 * dispatcher as a RowEvent.Click.
 */
package app.cell

import app.ui.composer.CellComposer
import row.ContentStateCell
import app.ui.row.RowItem.RowEvent
import app.ui.row.RowItem.RowEventDispatcher
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ContentStateCellComposer(
    private val eventListener: RowEventDispatcher,
) : CellComposer<ContentStateCell> {

    @Composable
    override fun Compose(item: ContentStateCell, modifier: Modifier) {
        // The callback passes only the cell, so every event it reports reaches the dispatcher as a
        // Click.
        ContentState(
            cell = item,
            modifier = modifier,
            onEvent = { cell -> eventListener.dispatch(cell, RowEvent.Click) }
        )
    }
}
