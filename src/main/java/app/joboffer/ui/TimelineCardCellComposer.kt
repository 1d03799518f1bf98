/*
 * Draws a TimelineCell as a TimelineCard and turns a tap into a Click row event, sent through the
 * injected dispatcher.
 */
package app.joboffer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import cell.TimelineCell
import app.ui.row.RowItem

class TimelineCardCellComposer(
    private val eventListener: RowItem.RowEventDispatcher,
) : CellComposer<TimelineCell> {

    @Composable
    override fun Compose(item: TimelineCell, modifier: Modifier) {
        // The lambda dispatches the cell the card hands back, not item.
        TimelineCard(item, modifier) { cell ->
            eventListener.dispatch(cell, RowItem.RowEvent.Click)
        }
    }
}
