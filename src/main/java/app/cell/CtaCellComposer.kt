package app.cell

import app.ui.atoms.CellComposer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.row.CtaCell
import app.ui.row.RowItem

/**
 * [CellComposer] for [CtaCell] items; clicks are forwarded to [eventListener].
 */
class CtaCellComposer(
    private val eventListener: RowItem.EventListener,
) : CellComposer<CtaCell> {

    @Composable
    override fun Compose(item: CtaCell, modifier: Modifier) {
        // Every callback from cta is reported as RowItem.Event.Click, whatever interaction
        // triggered it.
        cta(item, modifier) { eventListener.onEvent(it, RowItem.Event.Click) }
    }
}
