package ui.cell.row

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import app.ui.cell.ObdeRa
import app.ui.row.RowItem

class RowRadioSmallObdeRaComposer(
    private val eventListener: RowItem.RowEventDispatcher
) : CellComposer<ObdeRa> {
    @Composable
    override fun Compose(item: ObdeRa, modifier: Modifier) {
        // A ObdeRa is passed where a RadioCell is expected, so ObdeRa must be a RadioCell
        // subtype and renders as a small radio row.
        RowRadioSmall(
            cell = item,
            modifier = modifier,
            onEvent = eventListener::dispatch
        )
    }
}
