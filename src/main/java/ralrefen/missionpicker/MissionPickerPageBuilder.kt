/*
 * Builds the mission picker's list of cells. A root section builder offers helpers for a titled
 * section, one row per mission, an empty state and the page title, and build runs a caller's block
 * against it to return the finished cells.
 */
package ralrefen.missionpicker

import com.soldania.R
import app.cell3.StemCellFactory
import app.extensions.AnimationResources
import app.ui.row.TitleCell
import rowcell.CellModel
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import com.soldania.core.data.model.ralrefen.AbsenceLateMissionCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import obdera.TitleBigStemCell

class MissionPickerPageBuilder(
    dependencies: StemCellFactory.Dependencies
) : StemCellFactory(dependencies) {

    /**
     * The casts in build and section succeed only when the receiver is a MissionSectionBuilder,
     * which is the type this override creates.
     */
    override fun newSection(count: Int, spanCount: Int): MissionSectionBuilder =
        MissionSectionBuilder(count, spanCount)

    // The page's cells, built in one root section of this builder.
    fun build(builder: MissionSectionBuilder.() -> Unit): List<Any> =
        buildCells { (this as MissionSectionBuilder).builder() }

    inner class MissionSectionBuilder(count: Int,
                                      spanCount: Int)
        : StemCellFactory.CellBuilder(count, true, spanCount) {

        fun section(header: TitleCell, sectionType: SectionType, dividerType: DividerType, block: MissionSectionBuilder.() -> Unit) =
            buildSection(titleCell = header, sectionType = sectionType, dividerType = dividerType,
                sectionBuilder = { (this as MissionSectionBuilder).block() })

        // index is counted by the caller across all AbsenceLateMissionSections, which share this
        // section. It feeds only the accessibility position text.
        fun createCell(index: Int, cell: AbsenceLateMissionCell): CellModel {
            // The mission model itself is kept as the payload, and its title and subtitle become
            // the row's label and sublabel.
            val rowCell = RowBasicStemCell(
                label = cell.title,
                sublabel = cell.subtitle,
                pictoIcon = placeholderImage,
                payload = cell,
                // the position is described as (section index, item index)
                accessibilityInfo = defaultInfo.copy(
                    cell = defaultInfo.label to
                        listOf(sectionIndex.toString(), index.toString())))
            // The cell is added to this section and also returned. For example, the third mission
            // on the page gets index 2, so the second entry of its position text is "2".
            addCell(rowCell)
            return rowCell
        }

        /**
         * Used in place of rows when the page has no sections, showing a slide animation with the
         * empty title and message strings.
         */
        fun addEmptyState() {
            emptyStateCell(AnimationResources.slideAnimation(),
                R.string.mission_picker_empty_title,
                R.string.mission_picker_empty_message)
        }

        fun createTitle(): TitleCell = TitleBigStemCell(TitleStemCell(
            title = textSource.getString(R.string.mission_picker_title),
            accessibilityInfo = defaultInfo))
    }
}
