package ui.shape

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * The shapes the atom configurations are built with.
 */
object ColorValues {

    /** Corners rounded by [radius]. */
    @JvmStatic
    @JvmName("rounded")
    fun rounded(radius: Dp): Shape = RoundedCornerShape(radius)

    /** A circle (fully rounded corners). */
    @JvmStatic
    fun circle(): Shape = CircleShape
}
