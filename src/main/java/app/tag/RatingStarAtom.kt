/*
 * Draws one rating star that is split into a filled part and an outlined part by clipping.
 * RatingStarAtom merges the given config with the theme's rating star config, then stacks two
 * full-width Canvases in a centered Box: the filled star first and the outlined star over it. Both
 * Canvases build the same path with addStar. Each is clipped by a TagGradientShape whose fractions
 * come from rating. In right-to-left layouts those fractions come from emptyStarFill and
 * filledStarFill instead of being built inline.
 */
package app.tag

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import app.ui.atoms.RatingStarAtomConfig
import app.ui.atoms.ThemeAccessor
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun RatingStarAtom(
    rating: Int,
    modifier: Modifier = Modifier,
    config: RatingStarAtomConfig = AtomDefaults.ratingStarAtomConfig
) =
    RatingStarAtom(
        rating,
        config.merge(ThemeAccessor.atoms.ratingStar),
        modifier
    )

@Composable
fun RatingStarAtom(
    rating: Int,
    config: RatingStarAtomConfig,
    modifier: Modifier = Modifier
) {
    // The layout direction is read once here and passed to both layers, so they pick their clip
    // from the same branch.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Order matters here: the empty star is composed second, so its outline is drawn over the
        // filled layer wherever the two clips overlap.
        FilledStarAtom(rating, config, isRtl)
        EmptyStarAtom(rating, config, isRtl)
    }
}

@Composable
private fun EmptyStarAtom(index: Int, config: RatingStarAtomConfig, isRtl: Boolean) =
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .clip(if (isRtl) emptyStarFill(index) else TagGradientShape(startFraction = index, endFraction = 1)),
        onDraw = {
            drawEmptyStar(config, this@Canvas)
        }
    )

@Composable
private fun FilledStarAtom(index: Int, config: RatingStarAtomConfig, isRtl: Boolean) =
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .clip(if (isRtl) filledStarFill(index) else TagGradientShape(startFraction = 0, endFraction = index)),
        onDraw = {
            drawFilledStar(config, this@Canvas)
        }
    )

private fun drawEmptyStar(config: RatingStarAtomConfig, scope: DrawScope) {
    val path = Path().addStar(scope.size)
    scope.drawPath(
        path = path,
        color = config.strokeColor,
        style = Stroke(width = with(scope) { config.strokeWidth.toPx() })
    )
}

/**
 * The star is filled and then stroked in activeColor, so the filled part's edge has the same
 * strokeWidth as the empty star's outline.
 */
private fun drawFilledStar(config: RatingStarAtomConfig, scope: DrawScope) {
    val path = Path().addStar(scope.size)
    scope.drawPath(
        path = path,
        color = config.activeColor,
        style = (Fill)
    )
    scope.drawPath(
        path = path,
        color = config.activeColor,
        style = Stroke(width = with(scope) { config.strokeWidth.toPx() })
    )
}

// Radii are fractions of the smaller side of [size]; the star starts at the top center.
fun Path.addStar(
    size: Size,
    points: Int = 5,
    outerRadius: Float = 0.5f,
    innerRadius: Float = 0.27f
): Path {
    // For a 100 x 80 canvas, minDimension is 80, so or = 40 and ir = 21.6. The center is (50, 40),
    // and the starting point is (50, 0).
    val or = size.minDimension * outerRadius
    val ir = size.minDimension * innerRadius
    val cx = size.width / 2
    val cy = size.height / 2
    // With five points, theta is 72 degrees. The angle starts at 90 degrees, which points straight
    // up.
    val theta = 2 * PI / points
    var angle = PI / 2

    // This start point is the top outer vertex, which the final outer point returns to.
    moveTo(cx, cy - or)

    // Each pass advances half a theta to an inner vertex, then another half to an outer vertex.
    // For five points the inner vertices sit at 126, 198 and so on, and the last outer vertex
    // lands at 450 degrees, which is the top again.
    for (i in 1..points) {
        // inner point
        angle += theta / 2.toFloat()
        var x = (cx + cos(angle) * ir).toFloat()
        // The sine is subtracted because canvas y grows downward, so larger angles up to 180
        // degrees move the point upward.
        var y = (cy - sin(angle) * ir).toFloat()
        lineTo(x, y)

        // outer point
        angle += theta / 2
        x = (cx + cos(angle) * or).toFloat()
        y = (cy - sin(angle) * or).toFloat()
        lineTo(x, y)
    }

    close()
    return this
}

// Clip range of the empty star in right-to-left layouts.
fun emptyStarFill(index: Int): TagGradientShape =
    when (index) {
        // Indices 0 and 1 use the index directly. Index 0 gives the range 0..1 and index 1 gives
        // 1..1. For index 3 the else branch yields startFraction 0 and endFraction -2.
        0, 1 -> {
            TagGradientShape(
                startFraction = index, endFraction = 1
            )
        }
        else -> {
            TagGradientShape(startFraction = 0, endFraction = 1 - index)
        }
    }

// Clip range of the filled star in right-to-left layouts.
fun filledStarFill(index: Int): TagGradientShape =
    when (index) {
        // Index 0 gives the range 0..0 and index 1 gives 0..1. For index 3 the else branch yields
        // startFraction -2 and endFraction 1.
        0, 1 -> {
            TagGradientShape(
                startFraction = 0, endFraction = index
            )
        }
        else -> {
            TagGradientShape(startFraction = 1 - index, endFraction = 1)
        }
    }
