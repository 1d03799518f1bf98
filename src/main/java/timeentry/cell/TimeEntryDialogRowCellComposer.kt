/*
 * Composes TimeEntryDialogRowCell items as TimeEntryDialogRow and forwards a click on a cell to
 * the injected row dispatcher as a ClickEvent.
 */
package timeentry.cell

import androidx.compose.runtime.Composable
import app.ui.row.RowItem
import app.ui.composer.CellComposer
import app.ui.cell.model.CellModel
import timeentry.dialog.TimeEntryDialogRowCell

class TimeEntryDialogRowCellComposer(
    private val eventListener: RowItem.RowEventDispatcher
) : CellComposer<TimeEntryDialogRowCell> {
    @Composable
    override fun Compose(
        item: TimeEntryDialogRowCell,
        modifier: androidx.compose.ui.Modifier
    ) {
        // Each composition creates this lambda anew, and it dispatches whatever cell model the row
        // passes in.
        val onCellClick: (CellModel) -> Unit = { cell ->
            eventListener.dispatch(cell, RowItem.RowEvent.ClickEvent)
        }
        TimeEntryDialogRow(
            cell = item,
            modifier = modifier,
            onCellClick = onCellClick
        )
    }
}
