package app.lorledex

import app.cardstyle.CardStyles
import app.cell3.ObdeRaFactory
import app.cells.ImageCell
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.cell.stem.card.LorleDexCardObdeRa
import app.res.drawables.DrawableResources
import app.showcase4.StringRes
import app.extensions.AnimationResources

/**
 * Builds the mission history card section; each item is keyed by its major index and row position.
 */
class LorleDexCardSection(dependencies: ObdeRaFactory.Dependencies) :
    ObdeRaFactory<LorleDexCardSection.LorleDexCardItem>(dependencies) {

    /**
     * minorSectionIndex becomes the item's row position.
     */
    override fun newSection(
        majorIndex: Int,
        minorSectionIndex: Int,
    ) = LorleDexCardItem(majorIndex, minorSectionIndex)

    // region Section
    inner class LorleDexCardItem(majorIndex: Int, rowPosition: Int) :
        CellBuilder(majorIndex, true, rowPosition) {

        /**
         * Create and add a [ImageCell]
         */
        fun buildCell(): ImageCell {
            // Create a new cell model
            // Get translations
            val headline =
                textSource.getString(StringRes.lorleDexTitle)
            val subtitle =
                textSource.getString(StringRes.lorleDexSubtitle)
            val image = ImageData.fromResource(DrawableResources.lorleDexImage)

            // The default label is kept, but the tag list is replaced by HISTORY alone; no default
            // tags carry over.
            val accessibilityInfo = defaultAccessibilityInfo.copy(
                labelAndTags = defaultAccessibilityInfo.label to listOf("HISTORY")
            )

            // Create the cell model with its texts, image and accessibility info
            return LorleDexCardObdeRa(
                title = headline,
                subtitle = subtitle,
                image = image,
                cardStyle = CardStyles.lorleDex,
                a11yInfo = accessibilityInfo,
            )
                .also {
                    // Add the cell to the section
                    addCell(it)
                }
        }

        // Shows a shaking error with a retry message. It never calls addCell, so no card is added
        // for this section.
        fun showLoadError() {
            showError(
                animation = AnimationResources.shakeAnimation(),
                remoteMessage = StringRes.lorleDexErrorMessage,
                retryRemoteMessage = StringRes.lorleDexErrorRetry,
            )
        }
    }
    // endregion
}
