/*
 * Draws a SegmentedControlItem through SegmentedControl and forwards its row events to the
 * injected dispatcher.
 */
package app.cell

import app.ui.composer.CellComposer
import app.ui.row.RowItem.RowEventDispatcher
import row.SegmentedControlItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class SegmentedControlCellComposer(
    private val eventListener: RowEventDispatcher,
) : CellComposer<SegmentedControlItem> {
    @Composable
    override fun Compose(item: SegmentedControlItem, modifier: Modifier) {
        // Each event, such as PageSelected, reaches the dispatcher unchanged together with its
        // cell.
        SegmentedControl(
            cell = item,
            modifier = modifier,
            onEvent = { cell, event -> eventListener.dispatch(cell, event) }
        )
    }
}
