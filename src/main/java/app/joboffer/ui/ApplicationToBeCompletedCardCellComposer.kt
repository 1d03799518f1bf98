package app.joboffer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.card.StemCardCell
import app.ui.composer.CellComposer
import app.ui.row.RowItem

internal class ApplicationToBeCompletedCardCellComposer

(
    private val eventListener: RowItem.RowEventDispatcher
) : CellComposer<StemCardCell> {

    @Composable
    override fun Compose(item: StemCardCell, modifier: Modifier) {
        // The cell that Card (ApplicationToBeCompletedCard.kt) passes to onClick is what
        // eventListener receives, paired with a ClickEvent.
        Card(
            cell = item,
            modifier = modifier,
            onClick = { cell -> eventListener.dispatch(cell, RowItem.RowEvent.ClickEvent) }
        )
    }
}
