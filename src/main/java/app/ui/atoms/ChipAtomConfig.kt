package app.ui.atoms

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

/**
 * Config of the chip atom (chip and tag roles). Fields as AtomDefaults builds it:
 * ChipAtomConfig(textStyle, overflow, surfaceColor, roundedShape, minHeight, borderStroke, innerPadding).
 */
data class ChipAtomConfig(
    val textStyle: TextStyle = TextStyle.Default,
    val overflow: TextOverflow? = null,
    val surfaceColor: Color = Color.Unspecified,
    val roundedShape: Shape? = null,
    val minHeight: Dp = Dp.Unspecified,
    val borderStroke: BorderStroke? = null,
    val innerPadding: PaddingValues? = null,
) {
    // Values set in [other] win; unspecified ones keep this config's values.
    fun merge(other: ChipAtomConfig?): ChipAtomConfig {
        if (other == null) return this
        return copy(
            textStyle = textStyle.merge(other.textStyle),
            overflow = other.overflow ?: overflow,
            surfaceColor = if (other.surfaceColor == Color.Unspecified) surfaceColor else other.surfaceColor,
            roundedShape = other.roundedShape ?: roundedShape,
            minHeight = if (other.minHeight.value.isNaN()) minHeight else other.minHeight,
            borderStroke = other.borderStroke ?: borderStroke,
            innerPadding = other.innerPadding ?: innerPadding
        )
    }

    /**
     * a + b lets b's set values override a's; a + null returns a.
     */
    operator fun plus(other: ChipAtomConfig?): ChipAtomConfig = merge(other)

    companion object {
        val default: ChipAtomConfig = ChipAtomConfig()
    }
}
