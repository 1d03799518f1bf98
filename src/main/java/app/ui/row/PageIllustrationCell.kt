/*
 * Declares, on top of RowItem, what a page illustration row gives its renderers: the image and its
 * aspect ratio, rounding, paddings, empty text, shadow, image options, click and id.
 */
package app.ui.row

import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.cell.PageIllustrationImageOptions
import com.soldania.uikit.model.cell.PageIllustrationShadowType

/**
 * The cell that PageIllustrationStemCell implements; its renderers read these members.
 */
interface PageIllustrationCell : RowItem {
    val pageIllustration: ImageData?

    val aspectRatio: Float?

    val isImageRounded: Boolean

    val hasHorizontalPadding: Boolean

    val hasBottomPadding: Boolean

    val emptyText: CharSequence?

    val shadowType: PageIllustrationShadowType

    val imageOptions: PageIllustrationImageOptions

    val isClickable: Boolean

    val resId: Int

    /**
     * Defaults to null, so implementers need not supply a checked state.
     */
    override val isChecked: Boolean?
        get() = null
}
