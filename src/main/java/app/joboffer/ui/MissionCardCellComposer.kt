/*
 * Bridges SectionCell items to MissionCard. Whatever cell MissionCard passes to its onClick goes
 * to the dispatcher, paired with a Click event.
 */
package app.joboffer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cell.SectionCell
import app.ui.composer.CellComposer
import app.ui.row.RowItem

internal class MissionCardCellComposer

(private val eventListener: RowItem.RowEventDispatcher) : CellComposer<SectionCell> {

    @Composable
    override fun Compose(item: SectionCell, modifier: Modifier) {
        MissionCard(
            cell = item,
            modifier = modifier,
            onClick = { cell -> eventListener.dispatch(cell, RowItem.RowEvent.Click) }
        )
    }
}
