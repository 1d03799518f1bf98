/*
 * Draws the large basic row inside a cell composer and turns each of the row's clicks into a Click
 * event on the injected dispatcher.
 */
package ui.cell.row

import app.ui.composer.CellComposer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.row.RowItem
import app.row.cell.RowBasicLargeStemCell as RowBasicLargeStemCellWrapper

class RowBasicLargeStemCell(private val eventListener: RowItem.RowEventDispatcher) :
    CellComposer<Any> {

    @Composable
    override fun Compose(item: Any, modifier: Modifier) {
        // The composer accepts Any, so an item that is not an app.row.cell.RowBasicLargeStemCell
        // fails this cast with a ClassCastException.
        composeBasicLargeStemCell(item as RowBasicLargeStemCellWrapper, modifier = modifier)
    }

    @Composable
    fun composeBasicLargeStemCell(item: RowBasicLargeStemCellWrapper, modifier: Modifier) {
        // Every click is forwarded as RowItem.RowEvent.Click; the cell supplies no event of
        // its own.
        RowBasicLargeStem(item, modifier = modifier, onClick = { cell ->
            eventListener.dispatch(cell, RowItem.RowEvent.Click)
        })
    }
}
