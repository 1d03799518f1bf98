/*
 * Draws a security training cell through SecurityTrainingListCell and turns a click on it into a
 * ClickEvent for the dispatcher.
 */
package security.training.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cell.training.SecurityTrainingCellWrapper
import app.ui.composer.CellComposer
import app.ui.row.RowItem

class SecurityTrainingCellRenderer(
    private val eventListener: RowItem.RowEventDispatcher,
) : CellComposer<SecurityTrainingCellWrapper> {

    @Composable
    override fun Compose(
        item: SecurityTrainingCellWrapper,
        modifier: Modifier,
    ) {
        SecurityTrainingListCell(
            cell = item,
            modifier = modifier,
            onCellClick = { cell -> eventListener.dispatch(cell, RowItem.RowEvent.ClickEvent) },
        )
    }
}
