/*
 * Provides a delete glyph and an icon button that shows it. buildDeleteIcon assembles three filled
 * paths in a 16x16 viewport (24dp default) and caches the result, so IconButtonDelete, which calls
 * it on every composition, reuses one ImageVector after the first build.
 */
package deleteicon

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until buildDeleteIcon first runs, then holds the built vector.
 */
private var cachedDeleteIcon: ImageVector? = null

/**
 * Clicks go straight to onClick; contentDescription is null, so the image adds no spoken label of
 * its own.
 */
@Composable
fun IconButtonDelete(modifier: Modifier = Modifier, onClick: () -> Unit) {
  IconButton(
    onClick = onClick,
    modifier = modifier
  ) {
    // Icon draws with its default tint, which replaces the path's fill colour at draw time.
    Icon(
      imageVector = buildDeleteIcon(),
      contentDescription = null
    )
  }
}

fun buildDeleteIcon(): ImageVector {
  cachedDeleteIcon?.let { return it }
  return ImageVector.Builder(
    name = "Delete",
    defaultWidth = 24.dp,
    defaultHeight = 24.dp,
    viewportWidth = 16f,
    viewportHeight = 16f
  ).apply {
    // Three subpaths share this path and NonZero fill. The first rectangle runs clockwise on
    // screen (right edge down, bottom leftwards) and the body runs the other way (top leftwards,
    // left edge down), so where they overlap the winding sum is +1 - 1 = 0 and the rectangle is a
    // hollow in the body.
    path(
      fill = SolidColor(Color(0xFF031B4A)),
      fillAlpha = 1f,
      stroke = null,
      strokeAlpha = 1f,
      strokeLineWidth = 0f,
      strokeLineCap = StrokeCap.Butt,
      strokeLineJoin = StrokeJoin.Miter,
      strokeLineMiter = 4f,
      pathFillType = PathFillType.NonZero
    ) {
      // Inner rectangle from x 5.143 to 10.857 and y 6 to 12.666; it lies inside the body and only
      // cuts it open.
      moveTo(10.857f, 6f)
      verticalLineTo(12.666f)
      horizontalLineTo(5.143f)
      verticalLineTo(6f)
      horizontalLineTo(10.857f)
      close()
      // Lid bar
      moveTo(10.067f, 2.262f)
      curveTo(9.887f, 2.095f, 9.64f, 2f, 9.381f, 2f)
      horizontalLineTo(6.619f)
      curveTo(6.36f, 2f, 6.113f, 2.095f, 5.933f, 2.262f)
      lineTo(5.5f, 2.667f)
      horizontalLineTo(3.741f)
      curveTo(3.332f, 2.667f, 3f, 2.965f, 3f, 3.333f)
      curveTo(3f, 3.701f, 3.332f, 4f, 3.741f, 4f)
      horizontalLineTo(12.259f)
      curveTo(12.668f, 4f, 13f, 3.701f, 13f, 3.333f)
      curveTo(13f, 2.965f, 12.668f, 2.667f, 12.259f, 2.667f)
      horizontalLineTo(10.5f)
      lineTo(10.067f, 2.262f)
      close()
      // Body
      moveTo(12.286f, 5.524f)
      curveTo(12.286f, 5.051f, 11.859f, 4.667f, 11.333f, 4.667f)
      horizontalLineTo(4.667f)
      curveTo(4.141f, 4.667f, 3.714f, 5.051f, 3.714f, 5.524f)
      verticalLineTo(12.667f)
      curveTo(3.714f, 13.4f, 4.357f, 14f, 5.143f, 14f)
      horizontalLineTo(10.857f)
      curveTo(11.643f, 14f, 12.286f, 13.4f, 12.286f, 12.667f)
      verticalLineTo(5.524f)
      close()
    }
    // Vertical line 1
    path(
      fill = SolidColor(Color(0xFF031B4A)),
      fillAlpha = 1f,
      strokeLineWidth = 0f,
      pathFillType = PathFillType.NonZero
    ) {
      // Kept as a separate path so its winding is not summed with the body's hollow; this bar (x
      // 6.333 to 7.444, y 7.5 to 11.5) is filled inside the hole, with stroke settings left at
      // defaults.
      moveTo(6.333f, 7.928f)
      curveTo(6.333f, 7.692f, 6.547f, 7.5f, 6.81f, 7.5f)
      horizontalLineTo(6.968f)
      curveTo(7.231f, 7.5f, 7.444f, 7.692f, 7.444f, 7.928f)
      verticalLineTo(11.071f)
      curveTo(7.444f, 11.308f, 7.231f, 11.5f, 6.968f, 11.5f)
      horizontalLineTo(6.81f)
      curveTo(6.547f, 11.5f, 6.333f, 11.308f, 6.333f, 11.071f)
      verticalLineTo(7.928f)
      close()
    }
    // Vertical line 2
    path(
      fill = SolidColor(Color(0xFF031B4A)),
      fillAlpha = 1f,
      strokeLineWidth = 0f,
      pathFillType = PathFillType.NonZero
    ) {
      // Same bar shape shifted right by 2.223 units (8.556 - 6.333).
      moveTo(8.556f, 7.928f)
      curveTo(8.556f, 7.692f, 8.769f, 7.5f, 9.032f, 7.5f)
      horizontalLineTo(9.19f)
      curveTo(9.453f, 7.5f, 9.667f, 7.692f, 9.667f, 7.928f)
      verticalLineTo(11.071f)
      curveTo(9.667f, 11.308f, 9.453f, 11.5f, 9.19f, 11.5f)
      horizontalLineTo(9.032f)
      curveTo(8.769f, 11.5f, 8.556f, 11.308f, 8.556f, 11.071f)
      verticalLineTo(7.928f)
      close()
    }
  }.build().also { cachedDeleteIcon = it }
}
