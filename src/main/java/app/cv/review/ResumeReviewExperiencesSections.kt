/*
 * Builds the cell list for the experiences review screen on top of the StemCellFactory section
 * machinery. build runs a caller lambda against an ExperienceSection and returns the collected
 * cells. That cast holds because newSection is overridden to create ExperienceSection instances.
 * Within a section, addTitleSection opens a titled RAW section whose wording depends on the review
 * status and the experience count. experienceRow formats one experience into a row, adds it to the
 * current section and returns it. Dates are formatted with the month-year format taken from the
 * factory dependencies.
 */
package app.cv.review

import app.cell3.CellListBuilder
import app.cell3.StemCellFactory
import app.resources.StringRes
import app.text5.TextUtils2.orEmpty
import app.time.formatDate
import rowcell.CellModel
import com.soldania.core.data.model.cv.CvReviewStatus
import com.soldania.core.data.model.cv.experience.WorkerExperience
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import obdera.TitleBigStemCell

class ResumeReviewExperiencesSections(dependencies: StemCellFactory.Dependencies) : StemCellFactory(dependencies) {
  /**
   * Month-year formatter shared by every experience row for its start and end dates.
   */
  private val dateFormat = dependencies.dateFormatProvider.getMonthYear()

  /**
   * The cast to ExperienceSection depends on newSection below creating every section.
   */
  fun build(builder: ExperienceSection.() -> Unit): MutableList<Any> =
    buildCells { (this as ExperienceSection).builder() }.toMutableList<Any>()

  override fun newSection(sectionIndex: Int, itemSpanCount: Int) =
    ExperienceSection(sectionIndex, itemSpanCount)

  inner class ExperienceSection(sectionIndex: Int, itemSpanCount: Int) : CellBuilder(sectionIndex, true, itemSpanCount) {
    fun experienceRow(experience: WorkerExperience, showPlaceholderImage: Boolean, index: Int): CellModel {
      // A current job shows only its start date, and a past job shows both dates. A missing date
      // becomes an empty string inside the formatted text instead of failing.
      val status = if (experience.currentJob) {
        textSource.getFormattedString(StringRes.currentExperienceDates, experience.startDate?.let { dateFormat.formatDate(it) }.orEmpty())
      } else {
        textSource.getFormattedString(StringRes.pastExperienceDates, experience.startDate?.let { dateFormat.formatDate(it) }.orEmpty(), experience.endDate?.let { dateFormat.formatDate(it) }.orEmpty())
      }

      val row = RowBasicStemCell(
        label = experience.job?.title.orEmpty(),
        chipText = experience.companyName.orEmpty(),
        status = status,
        themeColor = ThemeColor.GREY,
        actionIcon = placeholderImage.takeIf { showPlaceholderImage },
        payload = experience,
        // Position of the row (section and row index) for accessibility
        accessibilityInfo = defaultInfo.copy(cell = defaultInfo.itemList to listOf(sectionIndex.toString(), index.toString()))
      )

      // The row is added to the section and also returned, so the caller can keep a reference to
      // the model.
      addCell(row)
      return row
    }

    fun addTitleSection(
      cvStatus: CvReviewStatus,
      experienceCount: Int,
      sectionBuilder: ExperienceSection.() -> Unit
    ) {
      // The count serves both to pick the plural form and as the format argument, so with 3
      // experiences the plural for 3 is chosen and "3" is inserted.
      val title = if (cvStatus == CvReviewStatus.NEED_REVIEW_CV_XP) {
        hostContext.resources.getQuantityString(StringRes.experiencesToReviewTitle, experienceCount, experienceCount)
      } else {
        textSource.getString(StringRes.experiencesTitle)
      }

      val description = if (cvStatus == CvReviewStatus.NEED_REVIEW_CV_XP) {
        // Here the count only picks the plural form and no format argument is passed.
        hostContext.resources.getQuantityString(StringRes.experiencesToReviewDescription, experienceCount)
      } else {
        // A count of zero gets its own empty-state text instead of a plural form, but only outside
        // NEED_REVIEW_CV_XP.
        if (experienceCount == 0) textSource.getString(StringRes.experiencesDescriptionEmpty)
        else hostContext.resources.getQuantityString(StringRes.experiencesDescription, experienceCount)
      }

      // The big title cell heads a RAW section, and the nested builder is cast back to
      // ExperienceSection so experienceRow can be called inside it.
      buildSection(
        TitleBigStemCell(
          TitleStemCell(
            title = title,
            description = description,
            accessibilityInfo = defaultInfo
          )
        ),
        sectionType = SectionType.RAW,
        sectionBuilder = { (this as ExperienceSection).sectionBuilder() }
      )
    }
  }
}
