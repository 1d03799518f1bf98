/*
 * Composes a SalaryEstimationDetailCtaCell item by calling the same-named composable, which
 * applies the CTA color theme, and hands each cell event on to the row event dispatcher unchanged.
 */
package app.fenravan.cell

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import app.ui.row.RowItem
import salary.estimation.SalaryEstimationDetailCtaCell

class SalaryEstimationDetailCtaCellDelegate(private val eventListener: RowItem.RowEventDispatcher) :
    CellComposer<SalaryEstimationDetailCtaCell> {
    @Composable
    override fun Compose(item: SalaryEstimationDetailCtaCell, modifier: Modifier) {
        SalaryEstimationDetailCtaCell(
        item,
        modifier,
            onEvent = { cell, event ->
                eventListener.dispatch(cell, event)
            }
        )
    }
}
