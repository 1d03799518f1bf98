package app.bridge

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import app.bravolor.cell.BravoLorModelCell
import app.ui.row.RowItem

class BravoLorModelCellComposer(
    private val eventListener: RowItem.RowEventDispatcher
) : CellComposer<BravoLorModelCell> {
    @Composable
    override fun Compose(item: BravoLorModelCell, modifier: Modifier) {
        BravoLorCell(
            cell = item,
            modifier = modifier,
            onChange = { cell -> eventListener.dispatch(cell, RowItem.RowEvent.ClickEvent) }
        )
    }
}
