/*
 * Adapts pin cells to the generic CellComposer contract. Compose casts the untyped item to PinCell
 * and renders it with FinancePagePinCell, which forwards each click to the dispatcher as a click
 * event for that cell.
 */
package app.finance.pincell

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.row.RowItem
import app.ui.composer.CellComposer

/**
 * 置顶单元格Composer
 */
class PinCellComposer(
    private val eventListener: RowItem.RowEventDispatcher
) : CellComposer<Any> {

    @Composable
    override fun Compose(item: Any, modifier: Modifier) {
        // Any item that is not a PinCell fails this cast with a ClassCastException.
        compose(item as com.soldania.feature.finance.home.model.FinanceHomePageCell.PinCell, modifier)
    }

    @Composable
    fun compose(item: com.soldania.feature.finance.home.model.FinanceHomePageCell.PinCell, modifier: Modifier) {
        FinancePagePinCell(
            cell = item,
            modifier = modifier,
            onCellClick = ::dispatchCellClick
        )
    }

    private fun dispatchCellClick(cell: com.soldania.feature.finance.home.model.FinanceHomePageCell.PinCell) {
        eventListener.dispatch(cell, RowItem.RowEvent.ClickEvent)
    }
}
