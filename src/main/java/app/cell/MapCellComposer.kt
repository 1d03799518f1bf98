package app.cell

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import app.ui.row.MapCell
import app.ui.row.RowItem

class MapCellComposer(private val eventListener: RowItem.RowEventDispatcher) : CellComposer<MapCell> {
    @Composable
    override fun Compose(item: MapCell, modifier: Modifier) {
        // Every overlay click reaches the dispatcher as a plain ClickEvent for that cell.
        mapCellWithOverlay(item, modifier) { cell -> eventListener.dispatch(cell, RowItem.RowEvent.Click) }
    }
}
