/*
 * Adapts the FaceMatchCell composable to the CellComposer interface, turning each row click into a
 * Click event on the injected listener.
 */
package core.request.flow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.facematch2.FaceMatchCellWrapper
import app.ui.composer.CellComposer
import ui.cell.CellModel
import ui.cell.event.CellEvents

class FaceMatchCellRenderer(
    private val eventListener: CellEvents.Listener,
) : CellComposer<FaceMatchCellWrapper> {
    @Composable
    override fun Compose(item: FaceMatchCellWrapper, modifier: Modifier) {
        FaceMatchCell(item, modifier, onCellClick = { onCellClick(it) })
    }

    /**
     * Receives the clicked cell model from the row and dispatches it unchanged with
     * CellEvents.Event.Click.
     */
    private fun onCellClick(cell: CellModel) {
        eventListener.dispatch(cell, CellEvents.Event.Click)
    }
}
