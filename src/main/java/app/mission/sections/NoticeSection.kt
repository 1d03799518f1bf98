/*
 * Builds a notice section from a title taken from resources and one multiline row showing the
 * notice after formatText. newSection supplies the NoticeSectionBuilder, whose addNotice opens the
 * section and hands off to the private addInfoCell.
 */
package app.mission.sections

import app.cell3.StemCellFactory
import app.mission.cell.RowBasicStemCellWrapper
import app.mission.ui.AccessibilityKeys
import app.mission.ui.RowStyle
import app.resources.StringRes
import app.ui.cell.RowCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell

class NoticeSection(
    dependencies: StemCellFactory.Dependencies,
) : StemCellFactory(dependencies) {

    inner class NoticeSectionBuilder(position: Int, viewType: Int) : CellBuilder(position, true, viewType) {
        fun addNotice(notice: String?) {
            section(
                sectionTitleCell(
                    resources.getString(StringRes.noticeTitle),
                ),
            ) {
                // With a null notice no info cell is added, but the section call with its title
                // still runs.
                notice?.let { addInfoCell(it) }
            }
        }

        private fun addInfoCell(notice: String): RowCell {
            val style = RowStyle.SummaryMultiline

            // The built cell is wrapped in RowBasicStemCellWrapper so addInfoCell can return it as
            // a RowCell, and it is tagged with the Notice key and an empty list.
            val cell = RowBasicStemCellWrapper(
                RowBasicStemCell(
                    formatText(notice),
                    style = style,
                    accessibilityInfo = defaultInfo.copy(
                        AccessibilityKeys.Notice to emptyList(),
                    ),
                ),
            )
            addCell(cell)
            return cell
        }
    }

    override fun newSection(position: Int, viewType: Int): NoticeSectionBuilder {
        return NoticeSectionBuilder(position = position, viewType = viewType)
    }
}
