/*
 * Builds the reimbursement history page's cell lists on top of StemCellFactory. newSection is
 * overridden so every section the factory creates is a SectionBuilder, which is what lets the
 * casts in build and historySection hold. The inner SectionBuilder uses the outer mapper to turn
 * each ReimbursementCell into a CellModel, keyed by item and section index.
 */
package reimbursement.history.ui

import app.res.ids.ReimbursementCellMapper
import rowcell.CellModel
import app.cell3.ConcreteCellListBuilder
import app.cell3.StemCellFactory
import com.soldania.core.data.model.finance.reimbursement.ReimbursementCell
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType

class ReimbursementPageBuilder(
    dependencies: StemCellFactory.Dependencies,
    private val helper: ReimbursementCellMapper,
) : StemCellFactory(dependencies) {

    companion object {
        const val FLAGS = StemCellFactory.SPACING
    }
    override fun newSection(baseId: Int, sectionIndex: Int): SectionBuilder {
        return SectionBuilder(baseId, sectionIndex)
    }

    /** Builds a page's rows in one [SectionBuilder]. */
    fun build(builder: SectionBuilder.() -> Unit) = buildCells { (this as SectionBuilder).builder() }

    /**
     * Declared inner so it can reach the outer helper when mapping cells.
     */
    inner class SectionBuilder(
        baseId: Int,
        sectionIndex: Int
    ): CellBuilder(baseId, true, sectionIndex) {

        fun historySection(
            title: String,
            sectionBuilder: SectionBuilder.() -> Unit
        ) {
            // The section is headed by a label cell carrying the title
            buildSection(
                sectionTitleCell(title),
                sectionType = SectionType.RAW,
                dividerType = DividerType.DEFAULT,
                sectionBuilder = { (this as SectionBuilder).sectionBuilder() },
            )
        }

        /**
         * Delegates to the inherited addCell(CellModel) overload and returns the mapped cell so
         * the caller can use it.
         */
        fun addCell(itemIndex: Int, reimbursementCell: ReimbursementCell): CellModel {
            val cell = helper.buildCell(reimbursementCell, itemIndex, sectionIndex)
            addCell(cell)
            return cell
        }
    }
}
