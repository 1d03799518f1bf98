/*
 * Declares what a call-to-action row exposes to its renderers; implementers supply every member
 * except isChecked, which defaults to null because the row has no checked state.
 */
package app.ui.row

import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.CtaType

/**
 * The cell that CtaStemCell implements; its renderers read these members.
 */
interface CtaCell : RowItem {
    val cta: CharSequence

    val isCtaRounded: Boolean

    val isInProgress: Boolean

    val isCtaFullWidth: Boolean

    val customState: List<Int>

    val isClickable: Boolean

    val iconCta: ImageData?

    val ctaType: CtaType

    val hasAction: Boolean

    val useTestTag: Boolean

    val resId: Int

    override val isChecked: Boolean?
        get() = null
}
