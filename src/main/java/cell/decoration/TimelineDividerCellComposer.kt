package cell.decoration

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cells.TimelineDividerItem
import composer.CellComposer

/**
 * Passes the item and modifier unchanged to TimelineDivider.
 */
class TimelineDividerCellComposer : CellComposer<TimelineDividerItem> {
    @Composable
    override fun Compose(item: TimelineDividerItem, modifier: Modifier) {
        TimelineDivider(item, modifier)
    }
}
