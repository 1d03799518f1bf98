/*
 * Builds the rows of the cash advance history page, handing out PageBuilderScope sections in which
 * CashAdvanceRowFactory turns each cash advance into a row.
 */
package cashadvance.history

import app.cell3.ConcreteCellListBuilder
import app.cell3.StemCellFactory
import app.cell3.StemCellFactory.CellBuilder
import app.cell3.StemCellFactory.Dependencies
import app.resources.CashAdvanceRowFactory
import rowcell.CellModel
import com.soldania.core.data.model.finance.cashadvance.CashAdvance

/**
 * Cash Advance history page builder
 */
class HistoryPageBuilder(
    dependencies: Dependencies,
    private val helper: CashAdvanceRowFactory
) : StemCellFactory(dependencies) {

    /**
     * Makes each new section a PageBuilderScope, which the view model's cast relies on.
     */
    protected override fun newSection(viewType: Int, position: Int): PageBuilderScope {
        return PageBuilderScope(viewType, position)
    }

    /** Builds a page's rows in one [PageBuilderScope]. */
    fun build(builder: PageBuilderScope.() -> Unit) = buildCells { (this as PageBuilderScope).builder() }

    inner class PageBuilderScope(sectionType: Int, position: Int) :
        CellBuilder(sectionType, true, position) {
        /**
         * Creates the row from the item, its index in the section and the scope's sectionIndex,
         * adds it to this section through addCell and returns it.
         */
        fun addCashAdvance(position: Int, cashAdvance: CashAdvance): CellModel {
            return helper.createRow(cashAdvance, position, sectionIndex).apply(::addCell)
        }
    }

    companion object {
        const val FEATURE_FLAGS: Int =
            StemCellFactory.SPACING
    }
}
