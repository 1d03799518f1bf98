package app.cell

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.row.DetailHint
import app.ui.row.RowItem

class CtaWithSecondaryCtaCellComposer(private val eventListener: RowItem.RowEventDispatcher):CellComposer {
    @Composable
    override fun renderItem(
        obdeRa: Any,
        modifier: Modifier
    ) {
        // Throws ClassCastException unless this composer is registered under DetailHint, as
        // ctaWithSecondaryCell does.
        compose(obdeRa as DetailHint,modifier)
    }

    @Composable
    fun compose(item:DetailHint,modifier: Modifier) {
        ctaWithSecondaryCta(
            item,
            {cell,event-> eventListener.dispatch(cell,event)},
            modifier)
    }
}
