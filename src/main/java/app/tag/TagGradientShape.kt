package app.tag

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.geometry.Size

/**
 * Rectangle covering the horizontal span from [startFraction] to [endFraction]
 * of the width, kept at least one pixel wide.
 */
class TagGradientShape(
    private val startFraction: Int,
    private val endFraction: Int,
) : Shape {
    /**
     * With width 100, start 0 and end 1 cover 0 to 100, while start 1 and end 1 give left 99,
     * right 100, a one-pixel strip.
     */
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline =
        Outline.Rectangle(
            Rect(
                (startFraction * size.width).coerceAtMost(size.width - 1F),
                top = 0f,
                (endFraction *
                    size.width).coerceAtLeast(1F),
                size.height,
            ),
        )
}
