/*
 * A corner size fixed in density-independent pixels, so its pixel value depends on screen density
 * but not on the shape's size.
 */
package ui.shape

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class DpCornerSize(private val size: Dp) : CornerSize {
    /**
     * shapeSize is ignored; for example, 4.dp at density 2 gives 8px for any shape.
     */
    override fun toPx(shapeSize: Size, density: Density) = with(density) { size.toPx() }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DpCornerSize) return false
        if (size != other.size) return false
        return true
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = ${size.value}.dp)"
    }
}
