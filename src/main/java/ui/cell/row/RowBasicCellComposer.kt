package ui.cell.row

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.row.RowItem
import rowcell.CellModel
import app.ui.composer.CellComposer

class RowBasicCellComposer(
    private val eventListener: RowItem.RowEventDispatcher
) : CellComposer<CellModel> {

    @Composable
    override fun Compose(
        item: CellModel,
        modifier: Modifier
    ) {
        renderRowBasicCell(item, modifier) {
            // Dispatches the cell passed to the callback, not item, and always tags it as a
            // ClickEvent.
            eventListener.dispatch(item = it, event = RowItem.RowEvent.Click)
        }
    }

}

/** Draws a basic row: the large row's look (label, sublabel, status, picto) over the cell's own members. */
@Composable
fun renderRowBasicCell(cell: CellModel, modifier: Modifier = Modifier, onClick: (RowItem) -> Unit) {
    RowBasicLargeStem(app.row.cell.RowBasicLargeStemCell(cell), modifier = modifier, onClick = onClick)
}
