/*
 * Declares what a two-button row exposes, with a label, icon, style, visibility and enabled state
 * for each action. The salary detail's CTA row fills it, sets resId to the body view id, and maps
 * dispute and acknowledge visibility onto the two buttons.
 */
package row

import app.ui.row.RowItem
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.CtaType

/**
 * The cell that CtaWithSecondaryCtaStemCell implements; its renderers read these members.
 */
interface CtaWithSecondaryCtaCell : RowItem {
    val cta: CharSequence

    val secondaryCta: CharSequence

    val isCtaRounded: Boolean

    val isInProgress: Boolean

    val isCtaFullWidth: Boolean

    val customState: List<Int>

    val isClickable: Boolean

    val isSecondaryEnabled: Boolean

    val iconCta: ImageData?

    val iconSecondary: ImageData?

    val ctaType: CtaType

    val ctaSecondaryType: CtaType

    val isCtaVisible: Boolean

    val isSecondaryCtaVisible: Boolean

    val resId: Int

    /**
     * Defaulted to null, so implementers need not supply it.
     */
    override val isChecked: Boolean?
        get() = null
}
