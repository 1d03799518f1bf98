package selmenix

import androidx.annotation.StringRes
import app.cell3.ObdeRaFactory
import app.joboffers.FilterStringIds
import app.res.drawables.DrawableResources
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.mission.job.RelevancyStatus
import com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyExperience
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.stem.CtaWithSecondaryCtaObdeRa
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa
import detailcells.DetailHintObdeRa
import cells.CellModel
import job.relevancy.RelevancyStatusMapper
import obdera.TitleBigObdeRa

internal class SelmeNixSection(
    dependencies: ObdeRaFactory.Dependencies
) : ObdeRaFactory<SelmeNixSectionScope>(dependencies) {

    override fun newSection(
        sectionPosition: Int,
        numberOfItems: Int
    ) = SelmeNixSectionScope(sectionPosition, numberOfItems)

    inner class SelmeNixSectionScope(sectionPosition: Int, numberOfItems: Int) : CellBuilder(sectionPosition, true, numberOfItems) {

        fun showNoExperiencesWarning(
            @StringRes noExperiencesWarningStringRes: Int
        ) {
            // The id is fixed, so every call produces a bloc with the same id.
            addBlocInfo(
                DSBlocInfo(
                    id = "JOB_OFFER_NO_EXPERIENCES_BLOC_INFO",
                    title = "",
                    message = resources.getString(noExperiencesWarningStringRes),
                    type = "WARNING",
                    drawableId = DrawableResources.ic_warning_v2,
                    null
                ),
            )
        }

        fun addRelevancyStatusCell(
            status: RelevancyStatus,
            hasWarning: Boolean,
            showChevron: Boolean
        ): DetailHintObdeRa {
            val message = resources.getString(RelevancyStatusMapper.getStatusLabelRes(status))
            // When the status has no warning or missing-item resource, the hint falls back to an
            // empty string rather than null.
            val detailHint = RelevancyStatusMapper.getWarningOrMissingRes(status)?.let { resources.getString(it) } ?: ""
            // The warning icon always follows hasWarning, so the icon and the warning state cannot
            // disagree.
            return CtaWithSecondaryCtaObdeRa(
                textPrimary = message,
                detailHint = detailHint,
                hasWarning = hasWarning,
                showChevron = showChevron,
                showWarningIcon = hasWarning,
                refId = FilterStringIds.relevancyStatusCellId
            ).apply {
                // The cell is added to this section before it is returned, so callers get the
                // instance already in the list.
                addCell(this)
            }
        }

        fun addTitleCell(status: RelevancyStatus) {
            val textTitle = resources.getString(RelevancyStatusMapper.getStatusDescriptionRes(status))
            val textSubtitle = resources.getString(RelevancyStatusMapper.getStatusSubtitleRes(status))
            // The title goes into its own section with no divider and an empty body; it holds only
            // the big title cell.
            buildSection(
                TitleBigObdeRa(
                    title = TitleObdeRa(
                        textTitle = textTitle,
                        textSubtitle = textSubtitle,
                        accessibilityInfo = basicObdeRaAccessibilityInfo
                    )
                ),
                hasDivider = false
            ) {
                // no-op
            }
        }

        fun addExperienceRow(index: Int, experience: WorkerApplicationRelevancyExperience): CellModel =
            RowBasicObdeRa(
                label = experience.title,
                topHintText = experience.duration,
                topHintColor = ThemeColor.GREY,
                data = experience,
                accessibilityInfo = basicObdeRaAccessibilityInfo.copy(
                    defaultContentDescriptionFormatResId = basicObdeRaAccessibilityInfo.itemList to listOf(
                        section.toString(),
                        index.toString()
                    )
                ),
            ).also { addCell(it) }

        // The placeholder carries a refId and no data, unlike experience rows, which carry their
        // experience.
        fun addPlaceholderRow(): CellModel = RowBasicObdeRa(
            label = resources.getString(app.wallet.R.string.empty_state_experience_section_button_add),
            refId = FilterStringIds.addExperienceRowId,
            accessibilityInfo = basicObdeRaAccessibilityInfo
        ).also { addCell(it) }
    }
}
