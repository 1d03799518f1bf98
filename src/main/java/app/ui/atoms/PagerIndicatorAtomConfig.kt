/*
 * Describes pager indicator size, selected and unselected colors and shape, and layers configs on
 * each other: merge or + keeps each base field unless the overlay sets it, so a + b + c applies c
 * over b over a, field by field.
 */
package app.ui.atoms

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.DpSize

data class PagerIndicatorAtomConfig(
    val size: DpSize = DpSize.Unspecified,
    val selectedColor: Color = Color.Unspecified,
    val unSelectedColor: Color = Color.Unspecified,
    val shape: Shape? = null
) {
    // Values set in [other] win; unspecified ones keep this config's values.
    fun merge(other: PagerIndicatorAtomConfig?): PagerIndicatorAtomConfig {
        // A null overlay returns this same instance, so callers can pass an optional config
        // without checking it.
        if (other == null) return this
        return copy(
            size = if (other.size == DpSize.Unspecified) size else other.size,
            selectedColor = if (other.selectedColor == Color.Unspecified) selectedColor else other.selectedColor,
            unSelectedColor = if (other.unSelectedColor == Color.Unspecified) unSelectedColor else other.unSelectedColor,
            shape = other.shape ?: shape
        )
    }

    operator fun plus(other: PagerIndicatorAtomConfig?): PagerIndicatorAtomConfig = merge(other)

    companion object {
        val default: PagerIndicatorAtomConfig = PagerIndicatorAtomConfig()
    }
}
