package app.auth.provider

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.reimbursement.cell.ReimbursementCell
import app.ui.row.RowItem
import app.ui.composer.CellComposer

/**
 * Composer for [ReimbursementCell] using the [ReimbursementCell2] composable.
 *
 * Cell clicks are dispatched to the listener as click events.
 */
class ReimbursementCellComposer(
    private val eventListener: RowItem.RowEventDispatcher
) : CellComposer<ReimbursementCell> {
    
    /**
     * Forwards the CellModel reported by the row renderer, always tagged as a ClickEvent, so the
     * dispatcher receives the cell that was clicked.
     */
    @Composable
    override fun Compose(item: ReimbursementCell, modifier: Modifier) {
        ReimbursementCell2.composeReimbursementCell(
            cell = item,
            modifier = modifier,
            onCellClick = { cell -> eventListener.dispatch(cell, RowItem.RowEvent.ClickEvent) },
        )
    }
}
