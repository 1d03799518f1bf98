/*
 * Draws a TitleCell with Title and sends each (cell, event) callback from it to the dispatcher
 * given at construction.
 */
package app.cell

import app.ui.composer.CellComposer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.row.RowItem
import app.ui.row.TitleCell

class TitleCellComposer(private val eventListener: RowItem.RowEventDispatcher):CellComposer<Any> {
    @Composable
    override fun Compose(
        stemCell: Any,
        modifier: Modifier
    ) {
        // Throws ClassCastException for any input that is not a TitleCell.
        compose(stemCell as TitleCell,modifier)
    }

    @Composable
    fun compose(item:TitleCell,modifier: Modifier) {
        // Title receives the modifier before the event lambda, the reverse order of
        // ctaWithSecondaryCta's arguments.
        Title(
            item,
            modifier,
            {cell,event-> eventListener.dispatch(cell,event)})
    }
}
