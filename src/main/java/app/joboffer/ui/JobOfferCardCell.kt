/*
 * Renders a ButtonCell as a JobOfferCard and forwards each card click to the row event dispatcher
 * as a Click event.
 */
package app.joboffer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.row.RowItem
import cells.ButtonCell
import app.ui.composer.CellComposer

/**
 * One dispatcher, given at construction, receives the clicks from every item this composer
 * renders.
 */
class JobOfferCardCell(private val eventListener: RowItem.RowEventDispatcher): CellComposer<ButtonCell> {
    @Composable
    override fun Compose(
        item: ButtonCell,
        modifier: Modifier
    ) {
        // The caller's modifier is passed through unchanged, so the caller decides the layout.
        JobOfferCard(
            modifier = modifier,
            cell = item,
            onClick = { cell ->
                // Dispatches the clicked cell, not the composed item
                eventListener.dispatch(
                    item = cell, event = RowItem.RowEvent.Click
                )
            }
        )
    }
}
