/*
 * Casts the incoming cell to PickerMultiCell, draws it with PickerMulti, and forwards each cell
 * and event pair that PickerMulti emits to the injected dispatcher unchanged.
 */
package app.cell

import app.ui.composer.CellComposer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import row.PickerMultiCell
import app.ui.row.RowItem

/**
 * Composer Compose de [PickerMulti].
 */
class PickerMultiCellComposer(
    private val eventListener: RowItem.RowEventDispatcher,
) : CellComposer<Any> {

    @Composable
    override fun Compose(cell: Any, modifier: Modifier) {
        // Callers must pass only PickerMultiCell here, because other types throw
        // ClassCastException.
        renderItem(cell as PickerMultiCell, modifier)
    }

    @Composable
    fun renderItem(item: PickerMultiCell, modifier: Modifier) {
        PickerMulti(cell = item, modifier = modifier) { cell, event ->
            eventListener.dispatch(cell, event)
        }
    }
}
