/*
 * Renders a receipt button cell through SeeReceiptCell and forwards each click to the injected
 * dispatcher as a Click event for the clicked cell.
 */
package app.auth.provider

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.reimbursement.cell.SeeReceiptButtonCell
import app.ui.row.RowItem
import app.ui.composer.CellComposer

class SeeReceiptButtonCellComposer (private val eventListener: RowItem.RowEventDispatcher) : CellComposer<SeeReceiptButtonCell> {
    @Composable
    override fun Compose(item: SeeReceiptButtonCell, modifier: Modifier) {
        SeeReceiptCell(item, modifier,  { cell -> eventListener.dispatch(cell, RowItem.RowEvent.Click) })
    }
}
