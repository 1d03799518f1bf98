package app.cell

import app.ui.composer.CellComposer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.row.PickerMultiItem
import app.ui.row.RowItem

/**
 * Composer Compose de [PickerMulti].
 */
class PickerMultiCellComposer(
    private val eventListener: RowItem.RowEventDispatcher,
) : CellComposer<Any> {

    @Composable
    override fun Compose(cell: Any, modifier: Modifier) {
        // Throws ClassCastException if the cell is not a PickerMultiItem, so only matching cells
        // may reach this composer.
        renderItem(cell as PickerMultiItem, modifier)
    }

    @Composable
    fun renderItem(item: PickerMultiItem, modifier: Modifier) {
        // Picker events are forwarded unchanged, with their cell, to the shared dispatcher.
        PickerMulti(item = item, modifier = modifier) { cell, event ->
            eventListener.dispatch(cell, event)
        }
    }
}
