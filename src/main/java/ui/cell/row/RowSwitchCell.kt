package ui.cell.row

import app.ui.composer.CellComposer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import model.RowItem
import cell.RowCell

class RowSwitchCell(private val eventListener: RowItem.RowEventDispatcher) :
    CellComposer<Any> {

    @Composable
    override fun Compose(item: Any, modifier: Modifier) {
        // Throws ClassCastException unless item is a RowCell, the key CellFactories pairs with
        // this composer.
        composeSwitchCell(item as RowCell, modifier = modifier)
    }

    @Composable
    fun composeSwitchCell(item: RowCell, modifier: Modifier) {
        RowSwitch(rowCell = item, {cell, status ->
            eventListener.dispatch(cell, status)
        }, modifier = modifier)
    }
}
