package app.cell

import app.ui.composer.CellComposer
import app.ui.row.RowItem.RowEventDispatcher
import app.ui.row.SegmentedCell
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class SegmentedControlCellComposer(
    private val eventListener: RowEventDispatcher,
) : CellComposer<SegmentedCell> {
    @Composable
    override fun Compose(item: SegmentedCell, modifier: Modifier) {
        // Segment selections reach the dispatcher paired with this cell, so handlers know which
        // row changed.
        SegmentedControl(
            cell = item,
            modifier = modifier,
            onEvent = { cell, event -> eventListener.dispatch(cell, event) }
        )
    }
}
