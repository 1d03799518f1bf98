/*
 * Builds the cell models for a resume review screen: the factory hands out a section-specific
 * CellBuilder, and each build method creates one stem cell from string resources and the builder's
 * defaultInfo, registers it with addCell, and returns it. The two add...Section methods build a
 * title header from the review status and audit date, then pass it to buildSection together with a
 * lambda that fills the section body. The short and long date formats come from the factory
 * dependencies and are shared by every builder through the inner class.
 */
package app.jalvevex.args

import app.cell3.StemCellFactory
import app.jalvevex.nav.CellDefaults
import app.extensions.AnimationResources
import app.res.drawables.DrawableResources
import app.resources.StringRes
import app.text5.orEmpty
import app.time.formatDate
import app.ui.row.AnimationCell2
import app.ui.row.CtaCell
import app.ui.row.DsBlocCell
import app.ui.row.PageIllustrationCell
import app.ui.row.TitleCell
import obdera.TitleBigStemCell
import cellwrapper.RowCaptionCellWrapper
import app.model.CellModel

import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.cv.CvReviewStatus
import com.soldania.core.data.model.cv.experience.WorkerExperience
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.uikit.model.CtaType
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.PageIllustrationImageOptions
import com.soldania.uikit.model.cell.PageIllustrationShadowType
import com.soldania.uikit.model.cell.TitleLeadingIconConfig
import com.soldania.uikit.model.cell.stem.ContentStateAnimationStemCell
import com.soldania.uikit.model.cell.stem.CtaStemCell
import com.soldania.uikit.model.cell.stem.PageIllustrationStemCell
import com.soldania.uikit.model.cell.stem.StepperStemCell
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell

import java.text.DateFormat
import java.util.Date

class ResumeReviewCells(dependencies: StemCellFactory.Dependencies) : StemCellFactory(dependencies) {

    /**
     * Both formats are read once, when the factory is built; the short one dates section subtitles
     * and the long one dates experience rows.
     */
    private val shortDateFormat: DateFormat = dependencies.dateFormatProvider.shortDateFormat
    private val longDateFormat: DateFormat = dependencies.dateFormatProvider.longDateFormat

    /**
     * Returning the review-specific builder type gives callers access to the build methods below
     * rather than only the base ones.
     */
    override fun newSection(baseId: Int, sectionIndex: Int): CellBuilder =
        CellBuilder(baseId, sectionIndex)

    /**
     * Being an inner class lets every builder read the factory's date formats without passing them
     * in.
     */
    inner class CellBuilder(baseId: Int, sectionIndex: Int) :
        StemCellFactory.CellBuilder(baseId, true, sectionIndex) {

        // PDF documents are displayed through their preview image
        private fun getFileData(document: Document): FileData? {
            // Whichever branch is taken, a null result makes buildPageIllustrationCell show the
            // missing-document text instead of an image.
            return if (document.file.isPdf()) {
                document.preview
            } else {
                document.file
            }
        }

        // Builds the cell from a copy whose action content is replaced by an empty string, with
        // the other fields kept; when action is null it stays null.
        fun buildDsBlocCell(blocInfo: DSBlocInfo): DsBlocCell {
            return createBlocInfoCell(
                blocInfo.copy(
                    action = blocInfo.action?.copy(content = "")
                )
            )
        }

        // Like the other build methods, it creates the cell, registers it through also(::addCell)
        // and returns that same instance.
        fun buildCtaCell(): CtaCell =
            CtaStemCell(
                text = strings.getString(StringRes.reviewCtaLabel),
                cellModelId = CellDefaults.ctaId,
                defaults = defaultInfo
            ).also(::addCell)

        // The row's title is the job label and its subtitle the company name, each empty when
        // missing. The caption is chosen by isCurrentJob, and the placeholder image is set only
        // when the status is DONE. itemList pairs rowItemDescription with the section and row
        // indexes as strings, so row 0 of section 2 gives ["2", "0"]. The row is wrapped in
        // RowCaptionCellWrapper, and the wrapper is what gets added and returned.
        fun buildExperienceCell(
            index: Int,
            experience: WorkerExperience,
            cvReviewStatus: CvReviewStatus
        ): CellModel =
            RowBasicStemCell(
                title = experience.job?.label.orEmpty(),
                subtitle = experience.companyName.orEmpty(),
                rightRowCaption = if (experience.isCurrentJob) {
                    // A current job shows only its start date, so endDate is ignored here; a
                    // missing start date is formatted as an empty string.
                    strings.format(
                        StringRes.experienceSinceDate,
                        experience.startDate?.let { formatDate(longDateFormat, it) }.orEmpty()
                    )
                } else {
                    // Each missing date becomes an empty string inside the range text, so the
                    // range can show only one date or none.
                    strings.format(
                        StringRes.experienceDateRange,
                        experience.startDate?.let { formatDate(longDateFormat, it) }.orEmpty(),
                        experience.endDate?.let { formatDate(longDateFormat, it) }.orEmpty()
                    )
                },
                leftRowCaptionImg = placeholderImage.takeIf { cvReviewStatus == CvReviewStatus.DONE },
                payload = experience,
                defaults = defaultInfo.copy(
                    itemList = defaultInfo.rowItemDescription to listOf(sectionIndex.toString(), index.toString()),
                )
            ).let(::RowCaptionCellWrapper).also(::addCell)

        // The animation cell pairs contentStateDescription with an empty list, so no indexes go
        // into its item list.
        fun buildAnimationCell(): AnimationCell2 =
            ContentStateAnimationStemCell(
                cellModelId = CellDefaults.contentStateAnimationId,
                animation = AnimationResources.instance.waitingAnimation(),
                defaults = defaultInfo.copy(
                    itemList = defaultInfo.contentStateDescription to emptyList()
                )
            ).also(::addCell)

        // The header uses the big subtitle size and is wrapped in TitleBigStemCell; the wrapper is
        // what is added and returned.
        fun buildTitleWithSubtitleCell(): TitleCell {
            return TitleStemCell(
                title = strings.getString(StringRes.headerTitle),
                subtitle = strings.getString(StringRes.headerSubtitle),
                subtitleSizeBig = true,
                defaults = defaultInfo
            ).let(::TitleBigStemCell)
                .also(::addCell)
        }

        // With no document, or no file data for it, model is null and the missing-document text is
        // set. When file data is found, the image is built from that file and the text is null.
        // The image is cropped from the top centre, inside a solid border with an elevation
        // shadow.
        fun buildPageIllustrationCell(document: Document?): PageIllustrationCell {
            // The safe call skips getFileData entirely when there is no document.
            val file = document?.let(::getFileData)
            return PageIllustrationStemCell(
                model = file?.let { ImageData.fromFile(it) },
                cellModelId = CellDefaults.pageIllustrationId,
                aspectRatio = 1.6683674f,
                leadingPadding = true,
                trailingPadding = true,
                text = (strings.getString(StringRes.missingDocumentText)).takeIf { file == null },
                shadowType = PageIllustrationShadowType.ELEVATION,
                imageOptions = PageIllustrationImageOptions(
                    contentScale = PageIllustrationImageOptions.ContentScale.Crop,
                    alignment = PageIllustrationImageOptions.Alignment.TopCenter,
                    borderType = PageIllustrationImageOptions.BorderType.Solid()
                ),
                roundedCorners = true,
                defaults = defaultInfo
            ).also(::addCell)
        }

        // Same title-cell pattern as buildTitleWithSubtitleCell, but with section strings and
        // without subtitleSizeBig.
        fun buildTitleOnlyCell(): TitleCell {
            return TitleStemCell(
                title = strings.getString(StringRes.sectionTitle),
                subtitle = strings.getString(StringRes.sectionSubtitle),
                defaults = defaultInfo
            ).let(::TitleBigStemCell)
                .also(::addCell)
        }

        // The step values are passed through unchecked; this method does not compare currentStep
        // with maxStep.
        @Suppress("SameParameterValue")
        fun buildStepperCell(currentStep: Int, maxStep: Int): StepperStemCell =
            StepperStemCell(
                cellModelId = CellDefaults.stepperId,
                currentStep = currentStep,
                maxStep = maxStep
            ).also(::addCell)

        // The sticky button is enabled only when isComplete is true; otherwise it is still added,
        // but disabled.
        fun buildStickyCtaStemCell(
            isComplete: Boolean
        ): StickyCtaStemCell =
            StickyCtaStemCell(
                text = strings.getString(StringRes.stickyCtaLabel),
                cellModelId = CellDefaults.stickyCtaId,
                enabled = isComplete,
                ctaType = CtaType.OUTLINE,
                defaults = defaultInfo
            ).also(::addCell)

        // The header cell becomes the section decoration, and sectionBuilder runs on this builder
        // to add the body cells. The leading icon is attached only when isOnBoarding is true.
        fun addReviewStatusSection(
            cvAuditDate: Date?,
            isOnBoarding: Boolean,
            cvReviewStatus: CvReviewStatus,
            sectionBuilder: CellBuilder.() -> Unit
        ) {
            // Only the three NEED_REVIEW statuses count as downloaded; every other status, DONE
            // included, gets the review bubble.
            val isDownloaded = cvReviewStatus == CvReviewStatus.NEED_REVIEW_NO_CV ||
                    cvReviewStatus == CvReviewStatus.NEED_REVIEW_CV_NO_XP ||
                    cvReviewStatus == CvReviewStatus.NEED_REVIEW_CV_XP
            // The subtitle is dated only when an audit date exists and the status is not one of
            // these two. For example, NEED_REVIEW_CV_XP with a date gives the dated subtitle
            // together with the need-review bubble, while NEED_REVIEW_NO_CV with a date gives the
            // plain subtitle.
            val subtitle = if (
                cvAuditDate != null &&
                cvReviewStatus != CvReviewStatus.NEED_REVIEW_NO_CV
                        && cvReviewStatus != CvReviewStatus.NEED_REVIEW_CV_NO_XP
            ) {
                strings.format(StringRes.reviewStatusDatedSubtitle, formatDate(shortDateFormat, cvAuditDate))
            } else {
                strings.getString(StringRes.reviewStatusSubtitle)
            }
            // The label resource and the icon are chosen as a pair, so they always match the same
            // branch.
            val (bubbleLabel, bubbleLowerIcon) = if (isDownloaded) {
                (StringRes.needReviewBubbleLabel to DrawableResources.needReviewBubbleIcon)
            } else {
                (StringRes.reviewBubbleLabel to DrawableResources.reviewBubbleIcon)
            }
            // listHeaderAction pairs listHeaderDescription with the section index string. This
            // section sets DividerType.DEFAULT, whereas addNeedAddSection leaves buildSection's
            // own divider default.
            buildSection(
                sectionDecoration = TitleStemCell(
                    title = strings.getString(StringRes.reviewStatusTitle),
                    subtitle = subtitle,
                    bubbleLabel = strings.getString(bubbleLabel),
                    bubbleLowerIcon = ImageData.fromDrawable(bubbleLowerIcon),
                    leadingIconConfig = TitleLeadingIconConfig(
                        icon = DrawableResources.onBoardingLeadingIcon,
                        padding = isOnBoarding
                    ).takeIf { isOnBoarding },
                    cellModelId = CellDefaults.reviewStatusId,
                    defaults = defaultInfo.copy(
                        listHeaderAction = defaultInfo.listHeaderDescription to sectionIndex.toString()
                    ),
                ),
                cellTopDecoration = SectionType.RAW,
                dividerType = DividerType.DEFAULT,
                sectionBuilder = sectionBuilder
            )
        }

        // Mirrors addReviewStatusSection, but the subtitle and bubble label depend only on whether
        // the status is NEED_ADD.
        fun addNeedAddSection(
            cvAuditDate: Date?,
            isOnBoarding: Boolean,
            cvReviewStatus: CvReviewStatus,
            sectionBuilder: CellBuilder.() -> Unit
        ) {
            // The date is shown only when an audit date exists and the status is not NEED_ADD;
            // NEED_ADD always gets the plain subtitle.
            val subtitle = if (cvAuditDate != null && cvReviewStatus != CvReviewStatus.NEED_ADD) {
                strings.format(StringRes.needAddDatedSubtitle, formatDate(shortDateFormat, cvAuditDate))
            } else {
                strings.getString(StringRes.needAddSubtitle)
            }
            // Only the label changes with the status; the bubble icon below is the same for both
            // labels.
            val bubbleLabel = if (cvReviewStatus == CvReviewStatus.NEED_ADD) {
                (StringRes.needAddBubbleLabel)
            } else {
                (StringRes.addedBubbleLabel)
            }
            buildSection(
                sectionDecoration = TitleStemCell(
                    title = strings.getString(StringRes.needAddTitle),
                    subtitle = subtitle,
                    bubbleLabel = strings.getString(bubbleLabel),
                    bubbleLowerIcon = ImageData.fromDrawable(DrawableResources.needAddBubbleIcon),
                    leadingIconConfig = TitleLeadingIconConfig(
                        icon = DrawableResources.onBoardingLeadingIcon,
                        padding = isOnBoarding
                    ).takeIf { isOnBoarding },
                    cellModelId = CellDefaults.needAddId,
                    defaults = defaultInfo.copy(
                        listHeaderAction = defaultInfo.listHeaderDescription to sectionIndex.toString()
                    )
                ),
                cellTopDecoration = SectionType.RAW,
                sectionBuilder = sectionBuilder
            )
        }
    }
}
