/*
 * Holds star rating fill and stroke colors and stroke width, and overlays one config on another,
 * keeping each base field unless the overlay sets it.
 */
package app.ui.atoms

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class RatingStarAtomConfig(
    val activeColor: Color = Color.Unspecified,
    val strokeColor: Color = Color.Unspecified,
    val strokeWidth: Dp = Dp.Unspecified
) {
    // Values set in [other] win; unspecified ones keep this config's values.
    fun merge(other: RatingStarAtomConfig?): RatingStarAtomConfig {
        if (other == null) return this
        // Dp.Unspecified is backed by NaN, so a NaN strokeWidth in other counts as unset: 2.dp
        // over 1.dp gives 2.dp, while Unspecified over 1.dp keeps 1.dp; an overlay can never reset
        // a set field back to unspecified.
        return copy(
            activeColor = if (other.activeColor == Color.Unspecified) activeColor else other.activeColor,
            strokeColor = if (other.strokeColor == Color.Unspecified) strokeColor else other.strokeColor,
            strokeWidth = if (other.strokeWidth.value.isNaN()) strokeWidth else other.strokeWidth
        )
    }

    operator fun plus(other: RatingStarAtomConfig?): RatingStarAtomConfig = merge(other)

    companion object {
        val default: RatingStarAtomConfig = RatingStarAtomConfig()
    }
}
