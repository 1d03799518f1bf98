/*
 * Builds the cell models for the work-experience section of a CV: one title cell and one row cell
 * per experience. ExperienceSection hands out ExperienceRows builders through newSection. Each
 * builder reads the date format that the section took from its dependencies. Each row is
 * registered with addCell as it is created and is also returned to the caller.
 */
package app.cv

import app.cell3.StemCellFactory
import app.cells.model.CellModel
import app.core.value.pairOf
import app.list.SectionBuilder
import app.resources.StringRes
import app.time.formatDate
import app.text5.TextUtils2
import com.soldania.core.data.model.cv.experience.WorkerExperience
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import obdera.TitleBigStemCell
import java.text.DateFormat

class ExperienceSection(pStemCellDependencies: StemCellFactory.Dependencies) : StemCellFactory(pStemCellDependencies) {

    /**
     * Read once when the section is constructed and shared by every row that any of its builders
     * creates.
     */
    private val dateFormat: DateFormat = pStemCellDependencies.dateFormatProvider.dateFormat

    override fun newSection(baseId: Int, sectionIndex: Int): ExperienceRows = ExperienceRows(baseId, sectionIndex)

    /**
     * An inner class, so its rows can reach the outer dateFormat. It is created with hasHeader =
     * true.
     */
    inner class ExperienceRows(baseId: Int, sectionIndex: Int) : StemCellFactory.CellBuilder(baseId, hasHeader = true, sectionIndex = sectionIndex) {

        fun addTitleCell(sectionBuilder: SectionBuilder) {
            buildSection(
                stemCell = TitleBigStemCell(
                    title = TitleStemCell(
                        title = textSource.getString(StringRes.experience_section_title),
                        description = textSource.getString(StringRes.experience_section_description),
                        accessibilityInfo = defaultInfo
                    )
                ),
                sectionBuilder = sectionBuilder
            )
        }

        fun createExperienceRow(index: Int, experience: WorkerExperience): CellModel {
            // A current job shows only its start date in the chip, and any endDate is ignored.
            // Otherwise start and end both fill the range string. A missing date is passed as null
            // to TextUtils2.orEmpty rather than being formatted.
            val dateRange = if (experience.currentJob)
                textSource.formatString(
                    StringRes.experience_date_since,
                    TextUtils2.orEmpty(experience.startDate?.let { dateFormat.formatDate(it) })
                )
            else
                textSource.formatString(
                    StringRes.experience_date_range,
                    TextUtils2.orEmpty(experience.startDate?.let { dateFormat.formatDate(it) }),
                    TextUtils2.orEmpty(experience.endDate?.let { dateFormat.formatDate(it) })
                )
            val jobTitle: CharSequence = TextUtils2.orEmpty(experience.job?.title)
            // The accessibility item list pairs the default list with the section and row indices.
            // For example, sectionIndex 2 and index 0 add ["2", "0"]. customState keeps the source
            // WorkerExperience on the cell.
            return RowBasicStemCell(
                label = jobTitle,
                sublabel = TextUtils2.orEmpty(experience.companyName),
                accessibilityInfo = defaultInfo.copy(
                    itemList = pairOf(defaultInfo.itemList, listOf(sectionIndex.toString(), index.toString()))
                ),
                themeColor = ThemeColor.GREY,
                chipText = dateRange,
                customState = experience
            ).also { addCell(it) }
        }

    }
}
