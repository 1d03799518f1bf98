/*
 * Builds the salary tab page as up to two titled raw sections, each with one text row rendered
 * from markdown. addBonuses and addSalary each resolve their title and call buildSection with a
 * lambda that creates and adds the matching cell. Both methods take non-null strings, so the
 * caller decides whether bonuses appear.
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

class SalaryPageBuilder(dependencies: StemFactory.Dependencies) : StemFactory(dependencies) {

    inner class SalarySectionBuilder : StemFactory.Builder {

        constructor(baseId: Int, sectionIndex: Int) : super(baseId, isPadded = true, sectionIndex = sectionIndex)

        /**
         * Renders the bonus text as markdown and tags it with the bonus accessibility key and no
         * arguments before adding it.
         */
        private fun buildBonusCell(content: String): CellModel {
            val cellId = FilterStringIds.BONUS_CELL_ID
            val spannedContent = renderMarkdown(content)
            val cell = RowBasicStemCell(
                text = spannedContent,
                id = cellId,
                accessibilityInfo = defaultInfo.copy(Composer.BONUS_ID to emptyList())
            )
            val bonusCell = TextCell(cell)
            addCell(bonusCell)
            return bonusCell
        }

        fun addBonuses(bonuses: String) = addSection(StringRes.BONUSES_TITLE) { buildBonusCell(bonuses) }

        /**
         * Does the same as the bonus cell, with the salary id and the salary accessibility key.
         */
        private fun buildSalaryCell(content: String): CellModel {
            val cellId = FilterStringIds.SALARY_CELL_ID
            val spannedContent = renderMarkdown(content)
            val cell = RowBasicStemCell(
                text = spannedContent,
                id = cellId,
                accessibilityInfo = defaultInfo.copy(Composer.SALARY_ID to emptyList())
            )
            val mainCell = TextCell(cell)
            addCell(mainCell)
            return mainCell
        }

        fun addSalary(salary: String) = addSection(StringRes.SALARY_TITLE) { buildSalaryCell(salary) }

        /**
         * The title lookup happens before buildSection is called. The lambda's receiver type gives
         * it access to the private cell builders above.
         */
        private fun addSection(titleResId: Int, builder: SalarySectionBuilder.() -> Unit) {
            val title = text(textSource.getString(titleResId))

            buildSection(
                title = title,
                type = SectionType.RAW,
                builder = builder,
            )
        }
    }

    override fun createBuilder(baseId: Int, sectionIndex: Int): SalarySectionBuilder =
        SalarySectionBuilder(baseId, sectionIndex)

}
