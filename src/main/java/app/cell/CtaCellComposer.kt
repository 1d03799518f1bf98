/*
 * Draws CtaCell items for a CellComposer by calling cta and reporting each click to the dispatcher
 * as a RowEvent.Click.
 */
package app.cell

import app.ui.composer.CellComposer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.row.CtaCell
import app.ui.row.RowItem

/**
 * [CellComposer] for [CtaCell] items; clicks are forwarded to [eventListener].
 */
class CtaCellComposer(
    private val eventListener: RowItem.RowEventDispatcher,
) : CellComposer<CtaCell> {

    @Composable
    override fun Compose(item: CtaCell, modifier: Modifier) {
        // The value cta hands to the lambda is passed on unchanged as the dispatched item.
        cta(item, modifier) { eventListener.dispatch(it, RowItem.RowEvent.Click) }
    }
}
