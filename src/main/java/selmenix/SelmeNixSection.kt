/*
 * Turns relevancy data for a worker's application into a list of UI cell models. build runs a
 * caller's block against a SelmeNixSectionScope, and each scope method creates one cell or section
 * and appends it, so the cells appear in the order the block calls them. build casts its receiver
 * to SelmeNixSectionScope, so it relies on buildCells handing over the scope that newSection
 * creates.
 */
package selmenix

import androidx.annotation.StringRes
import app.cell3.StemCellFactory
import app.joboffers.FilterStringIds
import app.res.drawables.DrawableResources
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.mission.job.RelevancyStatus
import com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyExperience
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.stem.CtaWithSecondaryCtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import rowcell.CellModel
import job.relevancy.getStatusDescriptionRes
import job.relevancy.getStatusLabelRes
import job.relevancy.getStatusSubtitleRes
import job.relevancy.getWarningOrMissingRes
import obdera.TitleBigStemCell

class SelmeNixSection(
    dependencies: StemCellFactory.Dependencies
) : StemCellFactory(dependencies) {

    /**
     * Returning the subclass scope here is what lets the cast in build succeed.
     */
    override fun newSection(
        sectionPosition: Int,
        numberOfItems: Int
    ) = SelmeNixSectionScope(sectionPosition, numberOfItems)

    fun build(block: SelmeNixSectionScope.() -> Unit): List<Any> = buildCells { block(this as SelmeNixSectionScope) }

    inner class SelmeNixSectionScope(sectionPosition: Int, numberOfItems: Int) : CellBuilder(sectionPosition, true, numberOfItems) {

        /**
         * Adds a warning info block with a fixed id and an empty title, so only the given string
         * resource is shown as its subtitle.
         */
        fun showNoExperiencesWarning(
            @StringRes noExperiencesWarningStringRes: Int
        ) {
            blocInfoCell(
                DSBlocInfo(
                    id = "JOB_OFFER_NO_EXPERIENCES_BLOC_INFO",
                    title = "",
                    subtitle = textSource.getString(noExperiencesWarningStringRes),
                    severity = "WARNING",
                    pictureRes = DrawableResources.statusWarning,
                    null
                ),
            )
        }

        /**
         * The cell is returned after it has been added, so callers can keep a reference to it as
         * well as having it in the list.
         */
        fun addRelevancyStatusCell(
            status: RelevancyStatus,
            enabled: Boolean,
            sending: Boolean
        ): CtaWithSecondaryCtaStemCell {
            val message = textSource.getString(status.getStatusLabelRes())
            // A status without a warning or missing resource gives an empty string, which hides
            // the secondary button below.
            val detailHint = status.getWarningOrMissingRes()?.let { textSource.getString(it) } ?: ""
            // Both buttons follow enabled; the secondary one shows only with a text.
            return CtaWithSecondaryCtaStemCell(
                cta = message,
                secondaryCta = detailHint,
                isInProgress = sending,
                isEnabled = enabled,
                isSecondaryEnabled = enabled,
                isSecondaryCtaVisible = detailHint.isNotEmpty(),
                resId = FilterStringIds.relevancyStatusCellId
            ).apply {
                addCell(this)
            }
        }

        fun addTitleCell(status: RelevancyStatus) {
            val textTitle = textSource.getString(status.getStatusDescriptionRes())
            val textSubtitle = textSource.getString(status.getStatusSubtitleRes())
            // The title cell is added as its own section with no divider, and the empty block adds
            // no further cells under it.
            buildSection(
                TitleBigStemCell(
                    TitleStemCell(
                        title = textTitle,
                        description = textSubtitle,
                        accessibilityInfo = basicStemCellAccessibilityInfo
                    )
                ),
                dividerType = null
            ) {
                // no-op
            }
        }

        /**
         * The row keeps the experience as its payload. Its accessibility info pairs
         * rowInfo.itemListComposed with the section index and the given row index as strings, for
         * example section 2, row 0 gives ["2", "0"].
         */
        fun addExperienceRow(index: Int, experience: WorkerApplicationRelevancyExperience): CellModel =
            RowBasicStemCell(
                label = experience.title,
                sublabel = experience.duration,
                themeColor = ThemeColor.GREY,
                payload = experience,
                accessibilityInfo = basicStemCellAccessibilityInfo.copy(
                    cell = rowInfo.itemListComposed to listOf(
                        sectionIndex.toString(),
                        index.toString()
                    )
                ),
            ).also { addCell(it) }

        /**
         * Adds a row with fixed text from a string resource and the add-experience id, and no
         * payload.
         */
        fun addPlaceholderRow(): CellModel = RowBasicStemCell(
            label = textSource.getString(com.soldania.R.string.cv_experience_title_add),
            resId = FilterStringIds.addExperienceRowId,
            accessibilityInfo = basicStemCellAccessibilityInfo
        ).also { addCell(it) }
    }
}
