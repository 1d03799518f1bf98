/*
 * Renders a DsBlocCell through BlocInfo for the generic cell-composer contract, and turns each
 * click that BlocInfo reports into a RowEvent.Click sent to the injected listener.
 */
package app.cell

import app.ui.composer.CellComposer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.row.DsBlocCell
import app.ui.row.RowItem

/**
 * Composer Compose de [DsBlocCell].
 *
 * Les clics sont transmis au listener via [RowItem.RowEvent.Click].
 */
class BlocInfoCellComposer(
    private val eventListener: RowItem.RowEventDispatcher,
) : CellComposer<Any> {

    @Composable
    override fun Compose(cell: Any, modifier: Modifier) {
        // The cast throws ClassCastException for any other cell type, so callers must pass only
        // DsBlocCell instances.
        renderItem(cell as DsBlocCell, modifier)
    }

    @Composable
    fun renderItem(item: DsBlocCell, modifier: Modifier) {
        BlocInfo(item, modifier) { cell ->
            eventListener.dispatch(cell, RowItem.RowEvent.Click)
        }
    }
}
