package app.ui.atoms

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * Config of the icon atom (picto and action roles). Fields as AtomDefaults builds it:
 * IconAtomConfig(size, color, forceNoColor, padding, backgroundColor, shape).
 */
data class IconAtomConfig(
    val size: Dp = Dp.Unspecified,
    val color: Color = Color.Unspecified,
    val forceNoColor: Boolean = false,
    val padding: PaddingValues? = null,
    val backgroundColor: Color = Color.Unspecified,
    val shape: Shape? = null,
) {
    // Values set in [other] win; unspecified ones keep this config's values.
    fun merge(other: IconAtomConfig?): IconAtomConfig {
        if (other == null) return this
        return copy(
            size = if (other.size.value.isNaN()) size else other.size,
            color = if (other.color == Color.Unspecified) color else other.color,
            forceNoColor = other.forceNoColor || forceNoColor,
            padding = other.padding ?: padding,
            backgroundColor = if (other.backgroundColor == Color.Unspecified) backgroundColor else other.backgroundColor,
            shape = other.shape ?: shape
        )
    }

    /**
     * a + b lets b's set values override a's; a + null returns a.
     */
    operator fun plus(other: IconAtomConfig?): IconAtomConfig = merge(other)

    companion object {
        val default: IconAtomConfig = IconAtomConfig()
    }
}
