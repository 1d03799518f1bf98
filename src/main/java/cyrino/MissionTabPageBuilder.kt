/*
 * Builds the mission tab page as titled raw sections, each holding one text row rendered from
 * markdown. A call to addFirstText, addSecondText or addThirdText looks up its title string, then
 * runs buildSection with a lambda that creates the matching cell. The cell helper adds that cell
 * to the current builder itself, so callers never need the returned CellModel. The three helpers
 * differ only in cell id and accessibility key.
 */
package cyrino

import cells.TextCell
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import ids.Composer
import app.joboffers.FilterStringIds
import models.CellModel
import stem.StemFactory
import strings.StringRes

class MissionTabPageBuilder(dependencies: StemFactory.Dependencies) : StemFactory(dependencies) {

    inner class MissionTabSectionBuilder : StemFactory.Builder {

        constructor(baseId: Int, sectionIndex: Int) : super(baseId, isPadded = true, sectionIndex = sectionIndex)

        /**
         * Renders the text as markdown and wraps it in a row. The row's accessibility info is the
         * default info copied with the first key and no arguments. The row is passed to addCell
         * before it is returned.
         */
        private fun buildFirstCell(text: String): CellModel {
            val cellId = FilterStringIds.FIRST_CELL_ID
            val spannedContent = renderMarkdown(text)
            val cell = RowBasicStemCell(
                text = spannedContent,
                id = cellId,
                accessibilityInfo = defaultInfo.copy(Composer.FIRST_ID to emptyList())
            )
            val firstCell = TextCell(cell)
            addCell(firstCell)
            return firstCell
        }

        fun addFirstText(text: String) = addSection(StringRes.FIRST_TITLE) { buildFirstCell(text) }

        private fun buildSecondCell(text: String): CellModel {
            val cellId = FilterStringIds.SECOND_CELL_ID
            val spannedContent = renderMarkdown(text)
            val cell = RowBasicStemCell(
                text = spannedContent,
                id = cellId,
                accessibilityInfo = defaultInfo.copy(Composer.SECOND_ID to emptyList())
            )
            val secondCell = TextCell(cell)
            addCell(secondCell)
            return secondCell
        }

        fun addSecondText(text: String) = addSection(StringRes.SECOND_TITLE) { buildSecondCell(text) }

        private fun buildThirdCell(text: String): CellModel {
            val cellId = FilterStringIds.THIRD_CELL_ID
            val spannedContent = renderMarkdown(text)
            val cell = RowBasicStemCell(
                text = spannedContent,
                id = cellId,
                accessibilityInfo = defaultInfo.copy(Composer.THIRD_ID to emptyList())
            )
            val thirdCell = TextCell(cell)
            addCell(thirdCell)
            return thirdCell
        }

        fun addThirdText(text: String) = addSection(StringRes.THIRD_TITLE) { buildThirdCell(text) }

        /**
         * Resolves the title resource through textSource, then delegates to buildSection with the
         * RAW type. The lambda is typed with this builder as its receiver, which lets the private
         * cell helpers be called inside it.
         */
        private fun addSection(titleResId: Int, builder: MissionTabSectionBuilder.() -> Unit) {
            val title = text(textSource.getString(titleResId))

            buildSection(
                title = title,
                type = SectionType.RAW,
                builder = builder,
            )
        }
    }

    override fun createBuilder(baseId: Int, sectionIndex: Int): MissionTabSectionBuilder =
        MissionTabSectionBuilder(baseId, sectionIndex)

}
