/*
 * Declares, on top of RowItem, what a sticky CTA row gives its renderers: label, optional icon,
 * progress, width, extra states, type, anchoring, test tag and id.
 */
package app.ui.row

import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.CtaType

/**
 * The cell that StickyCtaStemCell implements; its renderers read these members.
 */
interface StickyCtaCell : RowItem {
    val cta: CharSequence

    val iconCta: ImageData?

    val isInProgress: Boolean

    val isCtaFullWidth: Boolean

    val customState: List<Int>

    val isClickable: Boolean

    val ctaType: CtaType

    val isAnchoredState: Boolean

    val useTestTag: Boolean

    val resId: Int

    /**
     * Defaults to null, so implementers need not override it.
     */
    override val isChecked: Boolean?
        get() = null
}
