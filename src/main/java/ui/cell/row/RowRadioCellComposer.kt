/*
 * Fits RadioCell into the CellComposer interface. It renders each item with RowRadioCell and sends
 * every row event to the dispatcher given to the constructor.
 */
package ui.cell.row

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import cell.RadioCell
import app.ui.row.RowItem

class RowRadioCellComposer(
    private val eventListener: RowItem.RowEventDispatcher
) : CellComposer<RadioCell> {
    @Composable
    override fun Compose(item: RadioCell, modifier: Modifier) {
        RowRadioCell(
            cell = item,
            modifier = modifier,
            onEvent = eventListener::dispatch
        )
    }
}
