/*
 * Builds the title cell and the button cell of an experience section. Each string resource is
 * chosen from the CV review status and several flags about editing, adding more experiences and
 * showing the review footer. newSection hands out one CellFactory per section. buildTitleCell adds
 * its cell to that section itself, while buildCtaCell only returns its cell for the caller to
 * place.
 */
package app.jalvevex.args2

import app.cell3.StemCellFactory
import app.ui.row.RowItem
import app.ui.row.TitleCell
import com.soldania.core.data.model.cv.CvReviewStatus
import com.soldania.core.data.model.cv.CvReviewStatus.NEED_REVIEW_CV_NO_XP
import com.soldania.core.data.model.cv.CvReviewStatus.NEED_REVIEW_CV_XP
import com.soldania.uikit.model.cell.stem.CtaWithSecondaryCtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import resources.StringIds
import obdera.TitleBigStemCell as TitleStemCellRow

class StatusCellBuilder(
    dependencies: StemCellFactory.Dependencies,
) : StemCellFactory(dependencies) {

    inner class CellFactory(index: Int, spanCount: Int) : CellBuilder(index, true, spanCount) {

        /**
         * Branches are tried in order. NEED_REVIEW_CV_XP with editing and room for more gives
         * titleReviewAddMore, and with editing alone it gives titleReviewEditable. Any other
         * status with zero experiences gives titleNoExperience. Everything else, including
         * NEED_REVIEW_CV_XP without editing, falls to titleDefault.
         */
        fun buildTitleCell(
            experienceCount: Int,
            cvReviewStatus: CvReviewStatus,
            canEditCvIntermediatePages: Boolean,
            canAddMoreExperience: Boolean,
        ): TitleCell {
            val primaryTitleText = when {
                cvReviewStatus == NEED_REVIEW_CV_XP &&
                    canEditCvIntermediatePages && canAddMoreExperience ->
                    StringIds.titleReviewAddMore

                cvReviewStatus == NEED_REVIEW_CV_XP && canEditCvIntermediatePages ->
                    StringIds.titleReviewEditable

                cvReviewStatus != NEED_REVIEW_CV_XP && experienceCount == 0 -> StringIds.titleNoExperience
                else -> StringIds.titleDefault
            }

            // A description appears only in the first title case; every other case builds the cell
            // with a null description.
            val primaryDescriptionText = when {
                cvReviewStatus == NEED_REVIEW_CV_XP &&
                    canEditCvIntermediatePages &&
                    canAddMoreExperience ->
                    StringIds.descriptionReviewAddMore
                else -> null
            }

            // The stem cell is wrapped into a row item and added to this section.
            return TitleStemCellRow(
                TitleStemCell(
                    textSource.getString(primaryTitleText),
                    primaryDescriptionText?.let { textSource.getString(it) },
                    accessibilityInfo = rowInfo,
                ),
            ).also { addCell(it) }
            }

        /**
         * The parameter order differs from buildTitleCell: canAddMoreExperience comes before
         * canEditCvIntermediatePages, so positional callers must not swap them.
         */
        fun buildCtaCell(
            experienceCount: Int,
            cvReviewStatus: CvReviewStatus,
            canAddMoreExperience: Boolean,
            canEditCvIntermediatePages: Boolean,
            shouldShowCvReviewFooter: Boolean,
        ): RowItem {
            // The footer text needs NEED_REVIEW_CV_XP, editing, the footer flag and no room for
            // more. For example, NEED_REVIEW_CV_NO_XP with editing skips both special branches and
            // gets primaryCtaDefault.
            val primaryButtonText = when {
                cvReviewStatus == NEED_REVIEW_CV_XP && canEditCvIntermediatePages &&
                    shouldShowCvReviewFooter && !canAddMoreExperience ->
                {
                    StringIds.primaryCtaReviewFooter
                }

                cvReviewStatus != NEED_REVIEW_CV_XP &&
                    cvReviewStatus != NEED_REVIEW_CV_NO_XP &&
                    canEditCvIntermediatePages ->
                {
                    StringIds.primaryCtaEditable
                }

                else -> StringIds.primaryCtaDefault
            }

            val secondaryButtonText = when {
                cvReviewStatus == NEED_REVIEW_CV_XP && canEditCvIntermediatePages && canAddMoreExperience ->
                {
                    StringIds.secondaryCtaReview
                }

                // Any remaining editable case gets no secondary text, so the no-experience and
                // default branches are reached only when editing is off.
                canEditCvIntermediatePages -> null
                cvReviewStatus != NEED_REVIEW_CV_XP && experienceCount == 0 ->
                {
                    StringIds.secondaryCtaNoExperience
                }

                else -> StringIds.secondaryCtaDefault
            }

            return CtaWithSecondaryCtaStemCell(
                cta = textSource.getString(primaryButtonText),
                secondaryCta = secondaryButtonText?.let { textSource.getString(it) }.orEmpty(),
            )
        }
    }

    override fun newSection(index: Int, spanCount: Int): CellFactory {
        return CellFactory(index, spanCount)
    }
}
