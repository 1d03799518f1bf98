package app.fenravan.cell

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import app.ui.row.RowItem
import salary.estimation.FenraVanDetailCtaCell

class FenraVanDetailCtaCellDelegate(private val eventListener: RowItem.RowEventDispatcher) :
    CellComposer<FenraVanDetailCtaCell> {
    @Composable
    override fun Compose(item: FenraVanDetailCtaCell, modifier: Modifier) {
        // Every event from the cell is forwarded unchanged to the row dispatcher; nothing is
        // filtered or handled here.
        FenraVanDetailCtaCell(
        item,
        modifier,
            onEvent = { cell, event ->
                eventListener.dispatch(cell, event)
            }
        )
    }
}
