/*
 * Declares, on top of RowItem, what a title row gives its renderers: title, optional description
 * with links, status, centring, action and leading icons, width, padding, click and id.
 */
package app.ui.row

import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.LabelLinks
import com.soldania.uikit.model.cell.TitleLeadingIconConfig

/**
 * The cell that TitleStemCell implements; its renderers read these members.
 */
interface TitleCell : RowItem {
    val title: CharSequence

    val description: CharSequence?

    val descriptionLinks: LabelLinks?

    val status: CharSequence?

    val isCentered: Boolean

    val actionIcon: ImageData?

    val leadingIconConfig: TitleLeadingIconConfig?

    val isFullWidth: Boolean

    val addLeadingStartPadding: Boolean

    val isClickable: Boolean

    val resId: Int

    /**
     * Defaults to null, so implementers need not supply a checked state.
     */
    override val isChecked: Boolean?
        get() = null
}
