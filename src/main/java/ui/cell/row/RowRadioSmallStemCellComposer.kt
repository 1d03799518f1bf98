/*
 * Draws a small radio row for stem cells. The dispatcher's dispatch is passed by reference as the
 * row's event handler, so each event reaches it with its cell unchanged.
 */
package ui.cell.row

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import app.ui.cell.StemCell
import app.ui.row.RowItem

class RowRadioSmallStemCellComposer(
    private val eventListener: RowItem.RowEventDispatcher
) : CellComposer<StemCell> {
    @Composable
    override fun Compose(item: StemCell, modifier: Modifier) {
        RowRadioSmall(
            cell = item,
            modifier = modifier,
            onEvent = eventListener::dispatch
        )
    }
}
