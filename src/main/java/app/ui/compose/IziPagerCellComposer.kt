package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import composer.CellComposer
import row.CellItem
import row.InteractiveCell

class IziPagerCellComposer(
    private val eventListener: InteractiveCell.RowEventDispatcher
) : CellComposer<CellItem> {
    @Composable
    override fun Compose(item: CellItem, modifier: Modifier) {
        // Every event from a cell is forwarded unchanged to the dispatcher, with the cell it came
        // from.
        IziPagerForCells(
            cell = item,
            mod = modifier
        ) { cell, event -> eventListener.dispatch(cell, event) }
    }
}
