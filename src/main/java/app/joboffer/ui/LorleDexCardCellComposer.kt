package app.joboffer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import app.ui.event.RowEvents
import app.ui.mapping.ImageCell

class LorleDexCardCellComposer(
    private val eventListener: RowEvents.RowEventDispatcher
) : CellComposer<ImageCell> {

    @Composable
    override fun Compose(item: ImageCell, modifier: Modifier) {
        // Forwards clicks to the shared row dispatcher as a ClickEvent carrying the clicked cell.
        updateLorleDexCard(
            cell = item,
            modifier = modifier,
            onClick = { cell -> eventListener.dispatch(cell, RowEvents.RowEvent.ClickEvent) }
        )
    }
}
