/*
 * Builds the absence and late page's cell models on top of StemCellFactory. build runs a caller
 * block on the root section, cast to AbsenceLateSection, and keeps only the CellModel items that
 * buildCells returns. Inside a section, section nests a further section, and the two row methods
 * create clickable rows that carry a badge count and register them with addCell. The casts in
 * build and section depend on newSection producing AbsenceLateSection.
 */
package app.ralrefen

import app.cell3.StemCellFactory
import rowcell.CellModel
import app.res.drawables.DrawableResources
import app.res.strings.StringRes
import app.resources.ids.ViewIds
import app.row.cell.RowBasicLargeStemCell as RowBasicLargeStemCellWrapper
import com.soldania.core.data.model.ImageData
import app.ui.row.TitleCell
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell

internal class AbsenceLatePageBuilder(dependencies: StemCellFactory.Dependencies) : StemCellFactory(dependencies) {

    /**
     * Makes every section this factory creates an AbsenceLateSection, which is what the casts to
     * AbsenceLateSection in build and section assume.
     */
    override fun newSection(
        sectionId: Int,
        layoutType: Int,
    ): AbsenceLateSection {
        return AbsenceLateSection(sectionId, layoutType)
    }

    // The page's cells, built in one root section of this builder.
    fun build(builder: AbsenceLateSection.() -> Unit): List<CellModel> =
        buildCells { (this as AbsenceLateSection).builder() }.filterIsInstance<CellModel>()

    inner class AbsenceLateSection(
        sectionId: Int,
        layoutType: Int,
    ) : CellBuilder(sectionId, true, layoutType) {

        // Delegates to buildSection and runs buildBlock on the new section, cast to
        // AbsenceLateSection, so nested blocks can call the row builders.
        fun section(type: SectionType, header: TitleCell?, buildBlock: AbsenceLateSection.() -> Unit) =
            buildSection(titleCell = header, sectionType = type, sectionBuilder = { (this as AbsenceLateSection).buildBlock() })

        // Builds the absence row with badgeValue as pictoBadge and the tag list ABSENCES, adds it
        // to this section through addCell, and also returns it.
        fun buildAbsenceRow(badgeValue: Int): CellModel {
            return RowBasicLargeStemCellWrapper(
                RowBasicStemCell(
                    label = textSource.getString(StringRes.absenceTitle),
                    sublabel = textSource.getString(StringRes.absenceDescription),
                    pictoIcon = ImageData.fromResourceId(DrawableResources.icAbsence),
                    pictoBadge = badgeValue,
                    isClickable = true,
                    accessibilityInfo = defaultInfo.copy(
                        defaultInfo.tag to listOf("ABSENCES")
                    ),
                    resId = ViewIds.absenceLateHomePrimary
                )
            ).also { addCell(it) }
        }

        // Mirrors buildAbsenceRow with the delay texts and icon, the DELAYS tag and the secondary
        // view id.
        fun buildDelayRow(badgeValue: Int): CellModel {
            return RowBasicLargeStemCellWrapper(
                RowBasicStemCell(
                    label = textSource.getString(StringRes.delayTitle),
                    sublabel = textSource.getString(StringRes.delayDescription),
                    pictoIcon = ImageData.fromResourceId(DrawableResources.icDelay),
                    pictoBadge = badgeValue,
                    isClickable = true,
                    accessibilityInfo = defaultInfo.copy(
                        defaultInfo.tag to listOf("DELAYS")
                    ),
                    resId = ViewIds.absenceLateHomeSecondary
                )
            ).also { addCell(it) }
        }
    }
}
