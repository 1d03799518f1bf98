/*
 * Compose casts each element and passes it to PageIllustrationCell with a click callback, which
 * forwards whichever cell it receives to the injected dispatcher as a Click event.
 */
package app.cell

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import app.ui.row.PageIllustrationCell
import app.ui.row.RowItem

class PageIllustrationCellComposer(
    private val eventListener: RowItem.RowEventDispatcher,
) : CellComposer<Any> {

    /**
     * Any element that is not a PageIllustrationCell fails the cast with ClassCastException.
     */
    @Composable
    override fun Compose(element: Any, modifier: Modifier) = compose(element as PageIllustrationCell, modifier)

    @Composable
    fun compose(item: PageIllustrationCell, modifier: Modifier) {
        PageIllustrationCell(item, modifier, {
            notifyCellClick(it)
        })
    }

    private fun notifyCellClick(item: PageIllustrationCell) =
        eventListener.dispatch(item, RowItem.RowEvent.Click)
}
