/*
 * Builds the rows of one section of the salary estimation dispute detail page: a title row with
 * its icon, an info bloc with a fixed id, and one row per file that carries that file as its
 * payload. The title and file rows add themselves to the section as they are built.
 */
package dranetia

import app.cell3.StemCellFactory
import app.constants.ViewResourceIds
import rowcell.CellModel
import app.res.drawables.DrawableResources
import app.res.strings.StringRes
import app.ui.row.DsBlocCell
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell

class SalaryEstimationDetailDisputeSection(dependencies: StemCellFactory.Dependencies) : StemCellFactory(dependencies) {

    override fun newSection(baseId: Int, sectionIndex: Int) = SectionRows(baseId, sectionIndex)

    inner class SectionRows(baseId: Int, sectionIndex: Int) : CellBuilder(baseId, true, sectionIndex) {

        // A getter, not a stored row: every read builds a new title row and adds it to the section
        // again.
        val titleCell: CellModel get() = RowBasicStemCell(
            label = textSource.getString(StringRes.titleRowText) ,
            actionIcon = ImageData.fromResourceId(DrawableResources.titleRowIcon),
            accessibilityInfo = defaultInfo.copy(
                cell = defaultInfo.label to emptyList<String>()
            ),
            resId = ViewResourceIds.viewIdSubtitle
        ).also { addCell(it) }

        // Also rebuilt on every read; the bloc's title and content come from string resources.
        val infoCell: DsBlocCell get() = blocInfoCell(
            blocInfo = DSBlocInfo(
                "SLA_SALARY_ESTIMATION_DETAIL_DISPUTE_BLOC_INFO",
                textSource.getString(StringRes.blocInfoTitle),
                textSource.getString(StringRes.blocInfoContent),
                "INFO",
                DrawableResources.infoIcon,
                null
            )
        )

        // Each call adds one row. The accessibility description takes position() and fileIndex, in
        // that order, and position() is read before addCell runs.
        // The place the next cell takes in this section.
        private fun position() = cells.size

        // With only the title row in the section, getFileCell(0, file) describes the row with "1"
        // then "0", and the section then holds two rows.
        fun getFileCell(fileIndex: Int, fileData: FileData): CellModel {
            return RowBasicStemCell(
                label = textSource.getString(StringRes.fileRowText) ,
                actionIcon = ImageData.fromResourceId(DrawableResources.fileRowIcon),
                accessibilityInfo = defaultInfo.copy(
                    cell = defaultInfo.itemListComposed to listOf(position().toString(), fileIndex.toString())
                ),
                payload = fileData
            ).also { addCell(it) }
        }

    }
}
