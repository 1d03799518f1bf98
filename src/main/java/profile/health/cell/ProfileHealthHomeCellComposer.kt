package profile.health.cell

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.row.RowItem
import Al.HomeCellDelegate
import ui.cell.composer.CellComposer

class ProfileHealthHomeCellComposer(
    private val eventListener: RowItem.RowEventDispatcher
) : CellComposer<HomeCellDelegate> {

    @Composable
    override fun renderItem(
        item: HomeCellDelegate,
        modifier: Modifier
    ) {
        // Clicks are dispatched as ClickEvent with the CellModel handed to the callback, not with
        // item itself.
        ProfileHealthHomeCell(
            cell = item,
            modifier = modifier,
            onCellClick = { cell ->
                eventListener.dispatch(cell, RowItem.RowEvent.ClickEvent)
            }
        )
    }

}
