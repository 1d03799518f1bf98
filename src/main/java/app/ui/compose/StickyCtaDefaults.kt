package app.ui.compose

import androidx.compose.ui.unit.Dp

/**
 * Sizes of the sticky CTA bar of [PageLayoutWithStickyAnimatedCta].
 */
internal object StickyCtaDefaults {
    /** The bar's height: that of the CTA button it holds. */
    val height: Dp = IziButtonDefaults.buttonHeight
}
