/*
 * Draws StickyCtaCell items with stickyCta and reports clicks to the injected dispatcher. Compose
 * casts the untyped item, and ComposeCell forwards each click as the clicked cell with a Click
 * event.
 */
package app.cell

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import app.ui.row.RowItem
import app.ui.row.StickyCtaCell

class StickyCtaCellComposer(private val eventListener: RowItem.RowEventDispatcher) : CellComposer<Any> {
    @Composable
    override fun Compose(item: Any, modifier: Modifier) = ComposeCell(item as StickyCtaCell, modifier)

    @Composable
    fun ComposeCell(
        item: StickyCtaCell,
        modifier: Modifier,
    ) {
        stickyCta(
            item,
            modifier = modifier
        ) { cell ->
            eventListener.dispatch(cell, RowItem.RowEvent.Click)
        }
    }
}
