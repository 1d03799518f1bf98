/*
 * Adapts CheckboxGroupCell to the CellComposer interface by rendering it with RowCheckboxGroupCell
 * and forwarding each toggled choice and its event to the injected dispatcher.
 */
package ui.cell.row

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import rowcell.CheckboxGroupCell
import app.ui.composer.CellComposer
import app.ui.row.RowItem.RowEventDispatcher

class RowCheckboxGroupCellComposer(
    private val eventListener: RowEventDispatcher
) : CellComposer<CheckboxGroupCell> {
    @Composable
    override fun Compose(item: CheckboxGroupCell, modifier: Modifier) {
        RowCheckboxGroupCell(item, modifier) { cell, event ->
            eventListener.dispatch(cell, event)
        }
    }
}
