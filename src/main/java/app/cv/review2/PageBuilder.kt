package app.cv.review2

import app.cell3.StemCellFactory
import app.ui.row.CtaCell
import app.ui.row.RowItem
import app.ui.row.TitleCell

/**
 * Builds the empty parsed-resume page (its title) and its CTA footer through the sections of
 * [ResumeReviewEmptyStemModule].
 */
class PageBuilder(dependencies: StemCellFactory.Dependencies) {
    private val stemModule = ResumeReviewEmptyStemModule(dependencies)

    fun build(builder: PageScope.() -> Unit): List<RowItem> =
        stemModule.buildCells { PageScope(this as ResumeReviewEmptyStemModule.ResumeReviewStemSection).builder() }

    fun buildCell(builder: (PageScope) -> CtaCell): CtaCell =
        stemModule.buildCell { builder(PageScope(this as ResumeReviewEmptyStemModule.ResumeReviewStemSection)) } as CtaCell

    /** The cells a page section of the screen offers. */
    class PageScope(private val section: ResumeReviewEmptyStemModule.ResumeReviewStemSection) {
        fun createCtaCell(isSending: Boolean, isEnabled: Boolean): CtaCell = section.createCtaCell(isSending, isEnabled)

        fun createTitleCell(): TitleCell = section.createTitleCell()
    }
}
