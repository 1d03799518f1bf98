@file:JvmName("DragHandleComposables")

package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.atoms.ThemeAccessor

/**
 * The bottom-sheet drag handle: a rounded surface, padded vertically, holding a box of the handle's
 * size. Defaults: width 32, height 4, shape rounded by 28 and padding 22; color is read from the
 * theme through the composer.
 */
@Composable
fun DragHandle(
    modifier: Modifier = Modifier,
    width: Dp = 32.dp,
    height: Dp = 4.dp,
    shape: RoundedCornerShape = RoundedCornerShape(28.dp),
    handleVerticalPadding: Dp = 22.dp,
    color: Color = ThemeAccessor.colors.grey.muted,
) {
    Surface(modifier = modifier.padding(vertical = handleVerticalPadding), shape = shape, color = color) {
        // Sizes the inner box to the handle.
        Box(Modifier.size(width, height))
    }
}
