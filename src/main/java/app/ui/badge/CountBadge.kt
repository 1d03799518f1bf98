package app.ui.badge

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.atoms.ThemeAccessor
import app.ui.keys.BadgeKey
import uikit.modifier.CellHost

/**
 * Draws [count] in a small red disc over the top-end corner of the element; nothing when the count
 * is 0 or less. Counts above 99 show "99+". The count is also put in the semantics under [BadgeKey].
 */
fun Modifier.countBadge(count: Int): Modifier = if (count <= 0) this else composed {
    val measurer = rememberTextMeasurer()
    val badgeColor = ThemeAccessor.colors.red
    val textColor = ThemeAccessor.colors.neutral.onColor
    val label = if (count > 99) "99+" else count.toString()
    CellHost.withKey(Modifier, BadgeKey, label).drawWithContent {
        drawContent()
        val layout = measurer.measure(label, TextStyle(color = textColor, fontSize = 10.sp))
        val radius = maxOf(8.dp.toPx(), layout.size.width / 2f + 3.dp.toPx())
        val center = Offset(size.width - radius / 2f, radius / 2f)
        drawCircle(badgeColor, radius, center)
        drawText(layout, topLeft = Offset(center.x - layout.size.width / 2f, center.y - layout.size.height / 2f))
    }
}
