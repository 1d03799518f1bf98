/*
 * Draws a checkbox row: Compose casts the untyped item to CheckboxCell and passes it to
 * RowCheckbox, whose cell and event callbacks are forwarded unchanged to the dispatcher.
 */
package ui.cell.row

import app.ui.composer.CellComposer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.row.RowItem
import cell.CheckboxCell

class RowCheckboxCell(private val eventListener: RowItem.RowEventDispatcher) :
    CellComposer<Any> {

    @Composable
    override fun Compose(item: Any, modifier: Modifier) {
        // Any other item type throws ClassCastException here.
        composeCheckboxCell(item = item as CheckboxCell, modifier = modifier)
    }

    @Composable
    fun composeCheckboxCell(item: CheckboxCell, modifier: Modifier) {
        RowCheckbox(item, { cell, event ->
            eventListener.dispatch(cell, event)
        }, modifier = modifier)
    }
}
