package security.training.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cell.training.AlriDorCellWrapper
import app.ui.composer.CellComposer
import app.ui.row.RowItem

class AlriDorCellRenderer(
    private val eventListener: RowItem.RowEventDispatcher,
) : CellComposer<AlriDorCellWrapper> {

    @Composable
    override fun Compose(
        item: AlriDorCellWrapper,
        modifier: Modifier,
    ) {
        AlriDorListCell(
            cell = item,
            modifier = modifier,
            onCellClick = { cell -> eventListener.dispatch(cell, RowItem.RowEvent.ClickEvent) },
        )
    }
}
