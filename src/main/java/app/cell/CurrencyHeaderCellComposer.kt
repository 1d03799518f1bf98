/*
 * Compose casts each element and hands it to CurrencyHeader, whose click callback turns the
 * reported cell into a Click event on the injected dispatcher.
 */
package app.cell

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import app.ui.row.CurrencyHeaderCell
import app.ui.row.RowItem

class CurrencyHeaderCellComposer(
    private val eventListener: RowItem.RowEventDispatcher,
) : CellComposer<Any> {

    /**
     * Any element that is not a CurrencyHeaderCell fails the cast with ClassCastException.
     */
    @Composable
    override fun Compose(element: Any, modifier: Modifier) = compose(element as CurrencyHeaderCell, modifier)

    @Composable
    fun compose(item: CurrencyHeaderCell, modifier: Modifier) {
        CurrencyHeader(item, modifier, { notifyCellClick(it) })
    }

    private fun notifyCellClick(item: CurrencyHeaderCell) =
        eventListener.dispatch(item, RowItem.RowEvent.Click)
}
