/*
 * Adapts ProfileHealthHomeCell to the CellComposer contract, turning each row click into a
 * RowEvent.Click dispatched with the clicked cell.
 */
package profile.health.cell

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.row.RowItem
import home.HomeCell
import app.ui.composer.CellComposer

class ProfileHealthHomeCellComposer(
    private val eventListener: RowItem.RowEventDispatcher
) : CellComposer<HomeCell> {

    @Composable
    override fun Compose(
        item: HomeCell,
        modifier: Modifier
    ) {
        // One dispatcher, given at construction, receives the clicks of every item this composer
        // draws.
        ProfileHealthHomeCell(
            cell = item,
            modifier = modifier,
            onCellClick = { cell ->
                eventListener.dispatch(cell, RowItem.RowEvent.Click)
            }
        )
    }

}
