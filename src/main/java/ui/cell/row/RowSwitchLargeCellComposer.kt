/*
 * Composes a RowSwitchLargeStemCellWrapper through RowSwitchLarge and relays every event it emits,
 * together with the emitting cell, to the RowEventDispatcher given at construction.
 */
package ui.cell.row

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import events.CellEvents.RowEventDispatcher
import app.row.cell.RowSwitchLargeStemCellWrapper

class RowSwitchLargeCellComposer(
    private val eventListener: RowEventDispatcher
) : CellComposer<RowSwitchLargeStemCellWrapper> {
    @Composable
    override fun Compose(item: RowSwitchLargeStemCellWrapper, modifier: Modifier) {
        RowSwitchLarge(item, modifier) { cell, event ->
            eventListener.dispatch(cell, event)
        }
    }
}
