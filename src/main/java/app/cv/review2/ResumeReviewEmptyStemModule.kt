package app.cv.review2

import app.resources.StringRes
import app.ui.row.CtaCell
import app.ui.row.TitleCell
import app.cell3.ObdeRaFactory
import obdera.TitleBigObdeRa
import com.soldania.uikit.model.cell.stem.CtaObdeRa
import com.soldania.uikit.model.cell.stem.TitleObdeRa

class ResumeReviewEmptyStemModule(
    dependencies: ObdeRaFactory.Dependencies
) : ObdeRaFactory(dependencies) {

    /**
     * Each section gets its own builder, and every cell created through it is registered with
     * addCell.
     */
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

        // The infinity flag becomes isReadOnly. Each call adds another cell, so calling it twice
        // adds two CTAs.
        fun createCtaCell(
            centerVertical: Boolean,
            infinity: Boolean
        ): CtaCell = CtaObdeRa(
            cta = textSource.getString(StringRes.resume_review_empty_cta),
            isInProgress = centerVertical,
            isEnabled = infinity,
            accessibilityInfo = defaultInfo
        ).apply { addCell(this) }

        // The wrapping TitleBigObdeRa is what gets added and returned, not the inner
        // TitleObdeRa.
        fun createTitleCell(): TitleCell =
            TitleObdeRa(
                title = textSource.getString(StringRes.resume_review_empty_title),
                description = textSource.getString(StringRes.resume_review_empty_description),
                accessibilityInfo = defaultInfo
            ).let(::TitleBigObdeRa)
                .apply { addCell(this) }
    }
}
