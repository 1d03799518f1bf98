/*
 * Draws a small checkbox row for a composer typed to CheckboxItem, so no cast is needed. Each
 * event the row raises is forwarded with its cell to the injected dispatcher.
 */
package ui.cell.row

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.row.RowItem
import checkbox.CheckboxItem
import app.ui.composer.CellComposer

class RowCheckboxSmallStemCellComposer(
    private val eventListener: RowItem.RowEventDispatcher
) : CellComposer<CheckboxItem> {

    @Composable
    override fun Compose(
        item: CheckboxItem,
        modifier: Modifier
    ) {
        RowCheckboxSmall(
            item = item,
            modifier = modifier,
            onEvent = { cell, event -> eventListener.dispatch(cell, event) }
        )
    }
}
