/*
 * Builds a notice section whose title comes from string resources and whose body is one multiline
 * row with the formatted notice text. It matches NoticeSection except for the row style,
 * SummaryMultilineAlt, and the accessibility key, AltNotice.
 */
package app.mission.sections

import app.cell3.StemCellFactory
import app.mission.cell.RowBasicStemCellWrapper
import app.mission.ui.AccessibilityKeys
import app.mission.ui.RowStyle
import app.resources.StringRes
import app.ui.cell.RowCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell

class AltNoticeSection(
    dependencies: StemCellFactory.Dependencies,
) : StemCellFactory(dependencies) {

    inner class AltNoticeSectionBuilder(position: Int, viewType: Int) : CellBuilder(position, true, viewType) {
        fun addNotice(notice: String?) {
            section(
                sectionTitleCell(
                    resources.getString(StringRes.noticeTitle),
                ),
            ) {
                // A null notice adds no info cell, but the section call with its title still runs.
                notice?.let { addInfoCell(it) }
            }
        }

        private fun addInfoCell(notice: String): RowCell {
            val style = RowStyle.SummaryMultilineAlt

            // The accessibility key is paired with an empty list, so no id is attached to this
            // row.
            val cell = RowBasicStemCellWrapper(
                RowBasicStemCell(
                    formatText(notice),
                    style = style,
                    accessibilityInfo = defaultInfo.copy(
                        AccessibilityKeys.AltNotice to emptyList(),
                    ),
                ),
            )
            addCell(cell)
            return cell
        }
    }

    override fun newSection(position: Int, viewType: Int): AltNoticeSectionBuilder {
        return AltNoticeSectionBuilder(position = position, viewType = viewType)
    }
}
