package mission.details

import app.cell2.AlriDorCellDecorator
import app.ui.composer.CellComposer
import app.ui.row.RowItem.RowEventDispatcher
import app.ui.row.RowItem.RowEvent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class AlriDorCellComposer(
    private val eventListener: RowEventDispatcher
) : CellComposer<AlriDorCellDecorator> {

    @Composable
    override fun Compose(item: AlriDorCellDecorator, modifier: Modifier) {
        // Each click dispatches the clicked cell model as a ClickEvent through the listener given
        // at construction.
        MissionDetailPageAlriDorCell(
            cell = item,
            modifier = modifier,
            onClick = { cell -> eventListener.dispatch(cell, RowEvent.ClickEvent) }
        )
    }
}
