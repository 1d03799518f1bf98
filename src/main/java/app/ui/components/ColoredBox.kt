package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

/**
 * A full-width box on the surface colour of [colors] (a status palette, e.g. colors(ThemeColor.ORANGE)),
 * with a border in its primary colour when [bordered] and rounded corners when [rounded].
 */
@Composable
fun ColoredBox(
    colors: Colors,
    bordered: Boolean,
    rounded: Boolean,
    content: @Composable () -> Unit,
) {
    val shape = if (rounded) RoundedCornerShape(8.dp) else RectangleShape
    Box(
        Modifier.fillMaxWidth().clip(shape).background(colors.surface, shape)
            .then(if (bordered) Modifier.border(1.dp, colors.primary, shape) else Modifier)
    ) {
        content()
    }
}
