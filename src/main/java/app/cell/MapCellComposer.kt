/*
 * Turns each map row into a map cell with an overlay, and reports a tap on that cell as a click
 * event through the shared row dispatcher.
 */
package app.cell

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import app.ui.row.MapItem
import app.ui.row.RowItem

class MapCellComposer(private val eventListener: RowItem.RowEventDispatcher) : CellComposer<MapItem> {
    @Composable
    override fun Compose(item: MapItem, modifier: Modifier) {
        mapCellWithOverlay(item, modifier) { cell -> eventListener.dispatch(cell, RowItem.RowEvent.Click) }
    }
}
