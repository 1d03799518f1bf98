package app.slider

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import app.ui.row.RowItem
import app.ui.row.SliderItem

/** Draws slider cells; a moved slider's value reaches the dispatcher as a pick. */
class SliderCellComposer(
    private val eventListener: RowItem.RowEventDispatcher,
) : CellComposer<SliderItem> {

    @Composable
    override fun Compose(item: SliderItem, modifier: Modifier) {
        SliderCell(cell = item, modifier = modifier, onEvent = { cell, event -> eventListener.dispatch(cell, event) })
    }
}
