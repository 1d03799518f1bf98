/*
 * Lazily builds a filled close glyph as a Compose vector and keeps it in a file-private cache, so
 * every read of closeIcon after the first returns the same ImageVector instance. The shape is one
 * closed outline in a 16x16 viewport drawn at 24dp by default, so one viewport unit is 1.5dp.
 */
package deleteicon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until closeIcon is first read; the getter's also block sets it, and nothing clears it.
 */
private var cachedCloseIcon: ImageVector? = null

val closeIcon: ImageVector
  get() {
    // Returning the stored vector here means the path is built only on the first read.
    cachedCloseIcon?.let { return it }
    // autoMirror lets Compose flip the glyph horizontally in right-to-left layouts.
    return ImageVector.Builder(
      name = "Soldania.Filled.Close",
      defaultWidth = 24.dp,
      defaultHeight = 24.dp,
      viewportWidth = 16f,
      viewportHeight = 16f,
      autoMirror = true
    ).apply {
      path(
        fill = SolidColor(Color.Black),
        fillAlpha = 1f,
        stroke = null,
        strokeAlpha = 1f,
        strokeLineWidth = 0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
        pathFillType = PathFillType.NonZero
      ) {
        // A single outline walks all four arms, passing points such as (8, 9.322) and (6.678, 8)
        // next to the centre between arms, with each arm end rounded by a pair of curves.
        moveTo(10.379f, 11.7f)
        lineTo(8f, 9.322f)
        lineTo(5.577f, 11.745f)
        curveTo(5.236f, 12.085f, 4.684f, 12.085f, 4.344f, 11.745f)
        lineTo(4.255f, 11.656f)
        curveTo(3.915f, 11.316f, 3.915f, 10.764f, 4.255f, 10.423f)
        lineTo(6.678f, 8f)
        lineTo(4.255f, 5.577f)
        curveTo(3.915f, 5.236f, 3.915f, 4.684f, 4.255f, 4.344f)
        lineTo(4.344f, 4.255f)
        curveTo(4.684f, 3.915f, 5.236f, 3.915f, 5.577f, 4.255f)
        lineTo(8f, 6.678f)
        lineTo(10.423f, 4.255f)
        curveTo(10.764f, 3.915f, 11.316f, 3.915f, 11.656f, 4.255f)
        lineTo(11.745f, 4.344f)
        curveTo(12.085f, 4.684f, 12.085f, 5.236f, 11.745f, 5.577f)
        lineTo(9.322f, 8f)
        lineTo(11.7f, 10.379f)
        curveTo(12.065f, 10.744f, 12.065f, 11.335f, 11.7f, 11.7f)
        curveTo(11.335f, 12.065f, 10.744f, 12.065f, 10.379f, 11.7f)
        close()
      }
    }.build().also { cachedCloseIcon = it }
  }
