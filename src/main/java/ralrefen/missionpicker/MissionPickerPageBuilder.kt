package ralrefen.missionpicker

import ralrefen.R
import app.cell3.ObdeRaFactory
import app.extensions.AnimationResources
import app.ui.row.TitleCell
import cell.CellModel
import com.soldania.core.data.model.ralrefen.RalreFenMissionCell
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa
import obdera.TitleBigObdeRa

class MissionPickerPageBuilder(
    dependencies: ObdeRaFactory.Dependencies
) : ObdeRaFactory(dependencies) {

    override fun newSection(count: Int, spanCount: Int): MissionSectionBuilder =
        MissionSectionBuilder(count, spanCount)

    /**
     * Grid section builder. count and spanCount are passed unchanged to CellBuilder.
     */
    inner class MissionSectionBuilder(count: Int,
                                      spanCount: Int)
        : ObdeRaFactory.CellBuilder(count = count, grid = true, spanCount = spanCount) {

        // index is counted per RalreFenMissionSection by the caller, so it restarts at 0 in
        // each one. It feeds only the accessibility position text.
        fun createCell(index: Int, cell: RalreFenMissionCell): CellModel {
            val rowCell = RowBasicObdeRa(
                title = cell.title,
                subtitle = cell.subtitle,
                image = placeholderImage,
                item = cell,
                // the position is described as (section index, item index)
                a11y = defaultInfo.copy(
                    positionDescription = defaultInfo.positionDescriptionRes to
                        listOf(sectionIndex.toString(), index.toString())))
            // The cell is added to this section and also returned, so callers may keep a
            // reference.
            addCell(rowCell)
            return rowCell
        }

        // Used only when the page has no sections at all, not when a section has no cells.
        fun addEmptyState() {
            addStateSection(AnimationResources.instance.slideAnimation(),
                R.string.mission_picker_empty_title,
                R.string.mission_picker_empty_message)
        }

        // Section header whose title comes from string resources.
        fun createTitle(): TitleCell = TitleBigObdeRa(TitleObdeRa(
            title = stringProvider.getString(R.string.mission_picker_title),
            a11y = defaultInfo))
    }
}
