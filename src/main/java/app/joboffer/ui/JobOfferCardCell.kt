package app.joboffer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.row.RowItem
import app.ui.cell.ButtonCell
import app.ui.composer.CellComposer

/**
 * Renders a ButtonCell as a JobOfferCard and forwards card clicks to the row dispatcher as
 * ClickEvent.
 */
class JobOfferCardCell(private val eventListener: RowItem.RowEventDispatcher): CellComposer<ButtonCell> {
    @Composable
    override fun Compose(
        item: ButtonCell,
        modifier: Modifier
    ) {
        // Caller's modifier passes through unchanged.
        JobOfferCard(
            modifier = modifier,
            button = item,
            onCellClick = { cell ->
                // Dispatches the clicked cell, not the composed item
                eventListener.dispatch(
                    rowItem = cell, event = RowItem.RowEvent.ClickEvent
                )
            }
        )
    }
}
