package reimbursement.history.ui

import app.res.ids.ReimbursementCellMapper
import cellmodels.CellModel
import app.cell3.ConcreteCellListBuilder
import app.cell3.ObdeRaFactory
import com.soldania.core.data.model.finance.reimbursement.ReimbursementCell
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType

/**
 * Builds reimbursement history pages as sections of cells, with each cell built through the given
 * mapper.
 */
class ReimbursementPageBuilder(
    dependencies: ObdeRaFactory.Dependencies,
    private val helper: ReimbursementCellMapper,
) : ObdeRaFactory(dependencies) {

    companion object {
        /**
         * Bit flags combined with a bitwise OR, so each flag stays separately testable.
         */
        const val FLAGS = ObdeRaFactory.SPAN_COUNT or ConcreteCellListBuilder.SPACING
    }
    override fun newSection(baseId: Int, sectionIndex: Int): SectionBuilder {
        return SectionBuilder(baseId, sectionIndex)
    }

    /**
     * Inner so each section can reach the outer builder's helper.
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
            addSectionCells(
                labeledDividerCell(title),
                sectionType = SectionType.RAW,
                dividerType = DividerType.DEFAULT,
                sectionBuilder = sectionBuilder,
            )
        }

        /**
         * Returns the added cell so callers can still work with it after it is in the section.
         */
        fun addCell(itemIndex: Int, reimbursementCell: ReimbursementCell): CellModel {
            val cell = helper.buildCell(item = reimbursementCell, itemIndex = itemIndex, sectionIndex = sectionIndex)
            add(cell)
            return cell
        }
    }
}
