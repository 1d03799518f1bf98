/*
 * Draws a row of stars for a rating and lets the user change the rating by tapping or dragging
 * across the row. ratingBar adapts a RatingBarCell and reports each new value as a
 * StarRatingEvent. ratingStar measures its row and turns pointer x positions into ratings.
 * composeStars draws the stars from the rating it is given. The measured size and the last dragged
 * rating live in remembered state, which the gesture handlers read through the accessor functions
 * at the end.
 */
package app.ratingbar

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import app.tag.ratingStarAtom
import app.ratingbar.RatingBarCell
import app.ui.row.RowItem.RowEvent
import app.ui.row.RowItem.RowEvent.StarRatingEvent
import kotlin.jvm.internal.Ref

/**
 * Fills the stars left to right from the remaining rating. Rating 3 with 5 stars gives fills 1, 1,
 * 1, 0, 0. Points above starCount are left unused, and a starCount below 1 draws an empty row.
 */
@Composable
fun composeStars(rating: Int, starCount: Int, starSize: Dp, spacing: Dp, modifier: Modifier = Modifier) {
    Row(modifier) {
        if (1 <= starCount) {
            var index = 1
            var remaining = rating
            while (true) {
                // each star consumes one point of the remaining rating
                val fill = if (remaining == 0) {
                    0
                } else if (remaining >= 1) {
                    remaining--
                    1
                } else {
                    val rest = remaining
                    remaining = 0
                    rest
                }
                // Only inner edges get padding, so neighbouring stars sit 2 × spacing apart. With
                // the 4.dp default that gap is 8.dp.
                ratingStarAtom(fill, Modifier.padding(start = if (index > 1) spacing else 0.dp, end = if (index < starCount) spacing else 0.dp).size(starSize))
                if (index == starCount) {
                    break
                }
                index++
            }
        }
    }
}

@Composable
fun ratingBar(cell: RatingBarCell, modifier: Modifier = Modifier, onEvent: (RatingBarCell, RowEvent) -> Unit) {
    val rating = cell.rating
    // Rebuilds the rating callback only when the cell or onEvent changes. Otherwise the
    // remembered lambda is reused, and children keyed on it can skip.
    val onRating = remember(cell, onEvent) { { newRating: Int -> onEvent(cell, StarRatingEvent(newRating)) } }
    // starIndex, starSize and spacing take their defaults: 5 stars, 20 and 4.
    ratingStar(rating, modifier, onRatingChanged = onRating)
}

/**
 * Both gesture paths hand ratings to onRatingChanged, but the stars are always drawn from the
 * rating parameter. The caller therefore has to pass the new value back in for the row to change.
 */
@Composable
fun ratingStar(rating: Int, modifier: Modifier = Modifier, starIndex: Int = 5, starSize: Dp = 20.dp, spacing: Dp = 4.dp, onRatingChanged: (Int) -> Unit) {
    // starIndex itself becomes the maximum rating and the star count (5 when defaulted).
    val maxRating = starIndex
    val sizeState = remember { mutableStateOf(Size.Zero) }
    // The last rating reached by a drag. It is 0 until the first drag move, and onDragEnd reports
    // it.
    val starIndexState = remember { mutableIntStateOf(0) }
    val layoutDirection = LocalLayoutDirection.current
    val density = LocalDensity.current
    val spacingPx = remember { with(density) { spacing.toPx() } }
    val starSizePx = remember { with(density) { starSize.toPx() } }
    // A plain holder rather than Compose state, so writing the pressed rating never triggers
    // recomposition. A tap reports 0 if nothing was stored.
    val pressedRating = Ref.IntRef()
    // Rebuilt only when onRatingChanged changes, so the reporting lambda is reused while the
    // callback is stable.
    val reportRating = remember(onRatingChanged) { { value: Int -> onRatingChanged(value) } }
    // Keeps the measured size so the gesture handlers can clamp the pointer x to the measured width.
    val sizeCallback = remember { { size: IntSize -> setPackedState(sizeState, size.toSize().packedValue) } }
    val sizedModifier = modifier.onSizeChanged(sizeCallback)
    val pointerKey = Unit
    val dragHandler = remember(onRatingChanged, maxRating, layoutDirection.ordinal, reportRating) {
        // a horizontal drag updates the rating continuously and reports the last star on release
        PointerInputEventHandler {
            detectHorizontalDragGestures(onDragEnd = { onRatingChanged(currentStarIndex(starIndexState)) }, onHorizontalDrag = { change, _ ->
                change.consume()
                val position = change.position.x.coerceIn(-1.0f, Float.fromBits((currentPackedState(sizeState) shr 32).toInt()))
                var newRating = StarRatingCalculator.ratingAt(position, spacingPx, maxRating, starSizePx)
                if (layoutDirection == LayoutDirection.Rtl) {
                    // Right-to-left layouts mirror the value: with 5 stars, a computed 2 becomes
                    // 3.
                    newRating = maxRating - newRating
                }
                reportRating(newRating)
                updateStarIndex(starIndexState, newRating)
            })
        }
    }
    // a tap commits the star recorded on press
    val pointerModifier = sizedModifier.pointerInput(pointerKey, dragHandler).pointerInput(pointerKey, PointerInputEventHandler {
        detectTapGestures(onPress = ratingPressHandler(spacingPx, maxRating, starSizePx, layoutDirection, pressedRating, sizeState), onTap = { onRatingChanged(pressedRating.element) })
    })
    Row(pointerModifier) {
        composeStars(rating, maxRating, starSize, spacing)
    }
}

/**
 * Size packs width and height into one Long. These helpers read and write that packed form and the
 * star index state.
 */
private fun getPackedState(sizeState: MutableState<Size>): Long {
    return sizeState.value.packedValue
}

private fun setPackedState(sizeState: MutableState<Size>, packed: Long) {
    sizeState.value = Size(packed)
}

private fun getStarIndex(starIndexState: MutableIntState): Int {
    return starIndexState.intValue
}

private fun setStarIndex(starIndexState: MutableIntState, index: Int) {
    starIndexState.intValue = index
}

fun currentPackedState(sizeState: MutableState<Size>): Long {
    return getPackedState(sizeState)
}

fun currentStarIndex(starIndexState: MutableIntState): Int {
    return getStarIndex(starIndexState)
}

fun updateStarIndex(starIndexState: MutableIntState, index: Int) {
    setStarIndex(starIndexState, index)
}
