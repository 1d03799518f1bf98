/*
 * Renders each ImageCell as a MissionHistoryCard and turns that card's action into a Click event,
 * sent for the acting cell through the shared row event dispatcher.
 */
package app.joboffer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import app.ui.row.RowItem
import cell.ImageCell

class MissionHistoryCardCellComposer(
    private val eventListener: RowItem.RowEventDispatcher
) : CellComposer<ImageCell> {

    @Composable
    override fun Compose(item: ImageCell, modifier: Modifier) {
        MissionHistoryCard(
            cell = item,
            modifier = modifier,
            onAction = { cell -> eventListener.dispatch(cell, RowItem.RowEvent.Click) }
        )
    }
}
