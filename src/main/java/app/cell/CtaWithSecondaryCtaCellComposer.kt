/*
 * Draws a CtaWithSecondaryCtaCell through ctaWithSecondaryCta and routes each (cell, event)
 * callback from it to the dispatcher given at construction.
 */
package app.cell

import app.ui.composer.CellComposer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import row.CtaWithSecondaryCtaCell
import app.ui.row.RowItem

class CtaWithSecondaryCtaCellComposer(private val eventListener: RowItem.RowEventDispatcher):CellComposer<Any> {
    @Composable
    override fun Compose(
        stemCell: Any,
        modifier: Modifier
    ) {
        // Throws ClassCastException unless this composer is registered under CtaWithSecondaryCtaCell, as
        // ctaWithSecondaryCell does.
        compose(stemCell as CtaWithSecondaryCtaCell,modifier)
    }

    @Composable
    fun compose(item:CtaWithSecondaryCtaCell,modifier: Modifier) {
        // The lambda adapts the view's two-argument callback to eventListener.dispatch, passing
        // cell and event through unchanged.
        ctaWithSecondaryCta(
            item,
            {cell,event-> eventListener.dispatch(cell,event)},
            modifier)
    }
}
