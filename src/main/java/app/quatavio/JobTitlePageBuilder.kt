/*
 * Builds job title rows for a list through the StemCellFactory cell DSL. build and section run
 * their lambdas on a JobTitleRowBuilder, and the casts they make hold because newSection always
 * creates that type. Each addJobRow call creates a clickable row cell that carries the job in its
 * payload, adds it to the current section and returns it.
 */
package app.quatavio

import app.cell3.StemCellFactory
import rowcell.CellModel
import com.soldania.core.data.model.cv.experience.JobTitle
import com.soldania.core.data.model.cv.experience.JobTitleListWrapper
import app.ui.row.RowItem
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell

class JobTitlePageBuilder(dependencies: StemCellFactory.Dependencies):
    StemCellFactory(dependencies) {

    companion object {
        const val SECTION_TYPE = StemCellFactory.SPACING
    }

    fun build(builder: JobTitleRowBuilder.() -> Unit): List<RowItem> =
        buildCells { (this as JobTitleRowBuilder).builder() }

    override fun newSection(index: Int, sectionType: Int) =
        JobTitleRowBuilder(index, sectionType)

    inner class JobTitleRowBuilder(index: Int, sectionType: Int) : CellBuilder(index, true, sectionType) {
        fun section(sectionType: SectionType, sectionBuilder: JobTitleRowBuilder.() -> Unit) =
            buildSection(sectionType = sectionType, sectionBuilder = { (this as JobTitleRowBuilder).sectionBuilder() })

        fun addJobRow(index: Int, job: JobTitle): CellModel {
            // Makes the id unique per position, so job id 42 at row 3 gives "42-3".
            val sectionCellId = "${job.id}-$index"

            val stemViewModel = JobTitleListWrapper(
                sectionCellId,
                job
            )

            // Pairs itemList with the section and row index as strings, so section 1, row 3 gives
            // ["1", "3"].
            val endAccessible = defaultInfo.copy(
                defaultInfo.itemList to listOf(sectionIndex.toString(), index.toString())
            )

            return RowBasicStemCell(
                job.title,
                isClickable = true,
                payload = stemViewModel,
                accessibilityInfo = endAccessible
            ).let {
                addCell(it)
                it
            }
        }
    }
}
