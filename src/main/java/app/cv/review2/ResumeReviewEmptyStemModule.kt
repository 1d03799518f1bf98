/*
 * Builds the cells of an empty resume-review section. The factory's newSection returns a section
 * builder whose two methods each create one cell from string resources, register it on the section
 * through addCell and return it, so each call adds another cell to the section.
 */
package app.cv.review2

import app.resources.StringRes
import app.ui.row.CtaCell
import app.ui.row.TitleCell
import app.cell3.StemCellFactory
import obdera.TitleBigStemCell
import com.soldania.uikit.model.cell.stem.CtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell

class ResumeReviewEmptyStemModule(
    dependencies: StemCellFactory.Dependencies
) : StemCellFactory(dependencies) {

    override fun newSection(
        sectionId: Int,
        sectionPosition: Int
    ): ResumeReviewStemSection = ResumeReviewStemSection(sectionId, sectionPosition)

    inner class ResumeReviewStemSection(sectionId: Int, sectionPosition: Int) :
        CellBuilder(
            sectionId,
            true,
            sectionPosition
        ) {

        // The arguments are passed on by position, not by name: centerVertical becomes
        // isInProgress and infinity becomes isEnabled.
        fun createCtaCell(
            centerVertical: Boolean,
            infinity: Boolean
        ): CtaCell = CtaStemCell(
            cta = textSource.getString(StringRes.resume_review_empty_cta),
            isInProgress = centerVertical,
            isEnabled = infinity,
            accessibilityInfo = defaultInfo
        ).apply { addCell(this) }

        // The title and description cell is wrapped in TitleBigStemCell, and the wrapper, not the
        // inner cell, is added to the section and returned.
        fun createTitleCell(): TitleCell =
            TitleStemCell(
                title = textSource.getString(StringRes.resume_review_empty_title),
                description = textSource.getString(StringRes.resume_review_empty_description),
                accessibilityInfo = defaultInfo
            ).let(::TitleBigStemCell)
                .apply { addCell(this) }
    }
}
