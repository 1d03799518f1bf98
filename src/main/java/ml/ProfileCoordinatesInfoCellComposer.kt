/*
 * Connects the generic cell composer interface to the coordinates info cell, turning each cell
 * callback into a click event on the row event dispatcher.
 */
package ml

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.profile.cell.ProfileCoordinatesInfoPageCell
import app.ui.row.RowItem
import app.ui.composer.CellComposer

class ProfileCoordinatesInfoPageCellComposer(
    private val eventListener: RowItem.RowEventDispatcher,
) : CellComposer<ProfileCoordinatesInfoPageCell> {

    @Composable
    override fun Compose(
        item: ProfileCoordinatesInfoPageCell,
        modifier: Modifier,
    ) {
        // Whatever CellModel the cell reports is dispatched as a ClickEvent; no other event type
        // is sent from here.
        ProfileCoordinatesInfoCell(
            cell = item,
            modifier = modifier,
            cellContent = { cell ->
                eventListener.dispatch(cell, RowItem.RowEvent.ClickEvent)
            }
        )
    }
}
