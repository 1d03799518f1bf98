package app.ui.rows

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import app.ui.row.RowItem
import ui.cell.row.renderRowBasicCell

/**
 * Draws a [RowBasicItem] as its basic row; a tap dispatches the item itself.
 */
class RowBasicItemCellComposer(
    private val eventListener: RowItem.RowEventDispatcher
) : CellComposer<RowBasicItem> {

    @Composable
    override fun Compose(item: RowBasicItem, modifier: Modifier) {
        renderRowBasicCell(item.row, modifier) {
            eventListener.dispatch(item = item, event = RowItem.RowEvent.Click)
        }
    }
}
