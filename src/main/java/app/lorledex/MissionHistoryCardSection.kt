/*
 * Builds the mission history card section for a StemCellFactory list. newSection creates one
 * MissionHistoryCardItem per position. That item either adds a card cell with a localized title,
 * subtitle and image, or shows an empty-state error.
 */
package app.lorledex

import app.cell3.StemCellFactory
import cell.ImageCell
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.cell.stem.card.MissionHistoryCardStemCell
import app.res.drawables.DrawableResources
import app.showcase4.StringRes
import app.extensions.AnimationResources
import common.RowKind

class MissionHistoryCardSection(dependencies: StemCellFactory.Dependencies) :
    StemCellFactory(dependencies) {

    /**
     * The minor section index becomes the item's row position.
     */
    override fun newSection(
        majorIndex: Int,
        minorSectionIndex: Int,
    ) = MissionHistoryCardItem(majorIndex, minorSectionIndex)

    // region Section
    inner class MissionHistoryCardItem(majorIndex: Int, rowPosition: Int) :
        CellBuilder(majorIndex, true, rowPosition) {

        /**
         * Create and add a [ImageCell]
         */
        fun buildCell(): ImageCell {
            // Create a new cell model
            // Get translations
            val headline =
                textSource.getString(StringRes.missionHistoryTitle)
            val subtitle =
                textSource.getString(StringRes.missionHistorySubtitle)
            val image = ImageData.fromResource(DrawableResources.missionHistoryImage)

            // Only the cell entry of the default accessibility info is replaced, pairing the row
            // label with the HISTORY tag. Its other fields carry over unchanged.
            val accessibilityInfo = defaultAccessibilityInfo.copy(
                cell = rowInfo.label to listOf("HISTORY")
            )

            // Create the cell model with its texts, image and accessibility info
            return MissionHistoryCardStemCell(
                text = headline,
                description = subtitle,
                icon = image,
                resId = RowKind.History,
                accessibilityInfo = accessibilityInfo,
            )
                .also {
                    // Add the cell to the section
                    addCell(it)
                }
        }

        // Shows the error message and retry text under a shake animation through emptyStateCell.
        fun showLoadError() {
            emptyStateCell(
                icon = AnimationResources.shakeAnimation(),
                title = StringRes.missionHistoryErrorMessage,
                description = StringRes.missionHistoryErrorRetry,
            )
        }
    }
    // endregion
}
