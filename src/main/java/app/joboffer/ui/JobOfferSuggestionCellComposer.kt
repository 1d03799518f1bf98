/*
 * Bridges ChipCell items to JobOfferSuggestionCard. The dispatcher receives the tapped chip, not
 * the whole ChipCell, paired with a Click event.
 */
package app.joboffer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cells.ChipCell
import app.ui.row.RowItem
import app.ui.composer.CellComposer

internal class JobOfferSuggestionCardCellComposer

(private val eventListener: RowItem.RowEventDispatcher) : CellComposer<ChipCell> {

    @Composable
    override fun Compose(item: ChipCell, modifier: Modifier) {
        JobOfferSuggestionCard(
            cell = item,
            modifier = modifier,
            onClick = { cell -> eventListener.dispatch(cell, RowItem.RowEvent.Click) }
        )
    }
}
