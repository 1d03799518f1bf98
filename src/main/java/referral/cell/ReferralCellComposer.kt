/*
 * Adapts the referral cell to the generic cell-composer contract, turning each click into a click
 * event sent through the injected dispatcher.
 */
package referral.cell

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import app.ui.row.RowItem
import referral.model.ReferralCellItem

class ReferralCellComposer(
    private val eventListener: RowItem.RowEventDispatcher,
) : CellComposer<ReferralCellItem> {
    @Composable
    override fun Compose(
        item: ReferralCellItem,
        modifier: Modifier,
    ) {
        // The cell model passed to the click callback is dispatched, not the original item.
        ReferralCell(item, modifier) { cell ->
            eventListener.dispatch(cell, RowItem.RowEvent.ClickEvent)
        }
    }
}
