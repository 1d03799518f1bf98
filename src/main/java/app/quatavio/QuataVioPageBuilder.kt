package app.quatavio

import app.cell3.StemCellFactory
import rowcell.CellModel
import com.soldania.core.data.model.cv.experience.QuataVio
import com.soldania.core.data.model.cv.experience.QuataVioListWrapper
import app.ui.row.RowItem
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell

class QuataVioPageBuilder(dependencies: StemCellFactory.Dependencies):
    StemCellFactory(dependencies) {

    companion object {
        /**
         * Reuses the SPACING section type.
         */
        const val SECTION_TYPE = StemCellFactory.SPACING
    }

    fun build(builder: QuataVioRowBuilder.() -> Unit): List<RowItem> =
        buildCells { (this as QuataVioRowBuilder).builder() }

    override fun newSection(index: Int, sectionType: Int) =
        QuataVioRowBuilder(index, sectionType)

    inner class QuataVioRowBuilder(index: Int, sectionType: Int) : CellBuilder(index, true, sectionType) {
        fun section(sectionType: SectionType, sectionBuilder: QuataVioRowBuilder.() -> Unit) =
            buildSection(sectionType = sectionType, sectionBuilder = { (this as QuataVioRowBuilder).sectionBuilder() })

        fun addJobRow(index: Int, job: QuataVio): CellModel {
            // Adding the row index keeps ids unique when a job appears twice. For example, job id
            // 42 at index 3 gives "42-3".
            val sectionCellId = "${job.id}-$index"

            val stemViewModel = QuataVioListWrapper(
                sectionCellId,
                job
            )

            // Adds the section and row indexes as strings. For example, section 0, row 3 gives
            // ["0", "3"].
            val endAccessible = defaultInfo.copy(
                defaultInfo.itemList to listOf(sectionIndex.toString(), index.toString())
            )

            return RowBasicStemCell(
                job.title,
                isClickable = true,
                payload = stemViewModel,
                accessibilityInfo = endAccessible
            ).let {
                // The cell goes into the section and is also returned to the caller.
                addCell(it)
                it
            }
        }
    }
}
