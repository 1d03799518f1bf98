/*
 * Pairs the SalaryEstimationDetailCtaCell class with a delegate that composes it and forwards its
 * events to the given dispatcher, as one class-to-composer entry.
 */
package app.fenravan.cell

import app.ui.composer.CellComposer
import app.ui.row.RowItem
import kotlin.reflect.KClass
import salary.estimation.SalaryEstimationDetailCtaCell

internal object SalaryEstimationCellFactory {

   fun createCell(
        eventListener: RowItem.RowEventDispatcher
   ): Pair<KClass<*>, CellComposer<*>> = SalaryEstimationDetailCtaCell::class to SalaryEstimationDetailCtaCellDelegate(eventListener)
}
