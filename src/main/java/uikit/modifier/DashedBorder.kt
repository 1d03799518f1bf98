/*
 * Draws a dashed border over the content, following the outline that the given shape produces for
 * the current size. drawWithCache builds the outline, stroke style and paths once per size, and
 * onDrawWithContent reuses them on each draw. Rectangles get an inset dashed drawRect. Other
 * shapes get a wider stroke centred on an inner outline and clipped to the outer one, so the
 * visible band stays inside the bounds.
 */
package uikit.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Рисует пунктирную рамку вокруг контента.
 *
 * Поддерживает любую форму обрезки [shape] — прямоугольник, скруглённый
 * прямоугольник и произвольные контуры. Стиль пунктира задаётся через
 * [PathEffect.dashPathEffect].
 *
 * @param width Толщина линии рамки.
 * @param color Цвет рамки.
 * @param shape Контур, повторяющий форму компонента.
 * @param dashSize Длина одного штриха.
 * @param gapSize Длина разрыва между штрихами.
 */
fun Modifier.dashedBorder(
    width: Dp = 2.dp,
    color: Color,
    shape: Shape = RectangleShape,
    dashSize: Dp = 8.dp,
    gapSize: Dp = 8.dp
): Modifier = dashedBorder(width, SolidColor(color), shape, dashSize, gapSize)

/**
 * Рисует пунктирную рамку, обводка которой задаётся кистью [brush].
 *
 * @param width Толщина линии рамки.
 * @param brush Кисть обводки.
 * @param shape Контур, повторяющий форму компонента.
 * @param dashSize Длина одного штриха.
 * @param gapSize Длина разрыва между штрихами.
 */
fun Modifier.dashedBorder(
    width: Dp,
    brush: Brush,
    shape: Shape,
    dashSize: Dp,
    gapSize: Dp
): Modifier = this.then(
    Modifier.drawWithCache {
        val outline = shape.createOutline(size, layoutDirection, this)
        // A hairline width is drawn one pixel thick, and any other width is converted from dp to
        // pixels.
        val strokePx = if (width == Dp.Hairline) 1f else width.toPx()

        var innerOutline: Outline? = null
        var pathStyle: Stroke? = null
        var path: Path? = null
        var inset = 0f
        var insetPath: Path? = null

        // With a zero stroke or an empty size, pathStyle stays null and only the content is drawn.
        if (strokePx > 0f && size.minDimension > 0f) {
            if (outline is Outline.Rectangle) {
                pathStyle = Stroke(
                    strokePx,
                    cap = StrokeCap.Square,
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashSize.toPx(), gapSize.toPx()))
                )
            } else {
                // Обводка шире рамки и рисуется по контуру, сдвинутому внутрь на inset
                val widthStroke = strokePx * 1.2f
                // The stroke is 1.2 times the border width and is centred on an outline inset by
                // 0.4 times that width. For a 4 px border: stroke 4.8, inset 1.6, so the stroke
                // spans from 0.8 px outside the edge to 4.0 px inside it. The outer 0.8 px is
                // clipped away, leaving a 4 px band.
                inset = strokePx - widthStroke / 2
                val innerSize = Size(size.width - inset * 2, size.height - inset * 2)
                innerOutline = shape.createOutline(innerSize, layoutDirection, this)

                pathStyle = Stroke(
                    widthStroke,
                    cap = StrokeCap.Square,
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashSize.toPx(), gapSize.toPx()))
                )

                // This outer path is the clip region in the draw phase. It stays null for any
                // other outline type, which sends drawing to the plain rectangle branch.
                path = when (outline) {
                    is Outline.Rounded -> Path().apply { addRoundRect(outline.roundRect) }
                    is Outline.Generic -> outline.path
                    else -> null
                }

                // Simple round rects with equal corners get no path, because they are drawn
                // directly with drawRoundRect. Non-simple ones and generic outlines are built at
                // the inner size and shifted by the inset, so they sit centred inside the outer
                // bounds.
                insetPath = if (innerOutline is Outline.Rounded && !innerOutline.roundRect.isSimple) {
                    Path().apply {
                        addRoundRect(innerOutline.roundRect)
                        translate(Offset(inset, inset))
                    }
                } else if (innerOutline is Outline.Generic) {
                    Path().apply {
                        addPath(innerOutline.path, Offset(inset, inset))
                    }
                } else {
                    null
                }
            }
        }

        onDrawWithContent {
            // The content is drawn first, so the border is painted on top of it.
            drawContent()
            if (pathStyle != null) {
                if (innerOutline != null && path != null) {
                    // For a simple round rect, the canvas itself is translated by the inset,
                    // because drawRoundRect takes coordinates from the unshifted inner outline.
                    val isSimpleRoundRect = innerOutline is Outline.Rounded && innerOutline.roundRect.isSimple
                    withTransform({
                        // Clipping to the outer path cuts off the part of the wider stroke that
                        // lies outside the component.
                        clipPath(path)
                        if (isSimpleRoundRect) {
                            translate(inset, inset)
                        }
                    }) {
                        if (isSimpleRoundRect) {
                            // A simple round rect has the same radius at every corner, so the
                            // top-left radius applies to all four.
                            val roundRect = (innerOutline as Outline.Rounded).roundRect
                            drawRoundRect(
                                brush = brush,
                                topLeft = Offset(roundRect.left, roundRect.top),
                                size = Size(roundRect.width, roundRect.height),
                                cornerRadius = roundRect.topLeftCornerRadius,
                                style = pathStyle
                            )
                        } else if (insetPath != null) {
                            drawPath(insetPath, brush, style = pathStyle)
                        }
                    }
                    clipRect {
                        if (isSimpleRoundRect) {
                            val roundRect = (outline as Outline.Rounded).roundRect
                            drawRoundRect(
                                brush = brush,
                                topLeft = Offset(roundRect.left, roundRect.top),
                                size = Size(roundRect.width, roundRect.height),
                                cornerRadius = roundRect.topLeftCornerRadius,
                                alpha = 0f,
                                style = Stroke(
                                    0f,
                                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashSize.toPx(), gapSize.toPx()))
                                )
                            )
                        } else {
                            drawPath(
                                path,
                                brush,
                                alpha = 0f,
                                style = Stroke(
                                    0f,
                                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashSize.toPx(), gapSize.toPx()))
                                )
                            )
                        }
                    }
                } else {
                    // Прямоугольная рамка сдвигается внутрь на половину толщины линии
                    val strokeWidth = pathStyle.width
                    // The rectangle is inset by half the stroke, keeping the whole line inside the
                    // bounds. For a 100×50 box with a 4 px stroke, it is drawn at (2, 2) with size
                    // 96×46.
                    val halfStroke = strokeWidth / 2
                    drawRect(
                        brush = brush,
                        topLeft = Offset(halfStroke, halfStroke),
                        size = Size(size.width - strokeWidth, size.height - strokeWidth),
                        style = pathStyle
                    )
                }
            }
        }
    }
)
