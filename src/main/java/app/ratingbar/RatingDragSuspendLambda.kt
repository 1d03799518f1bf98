package app.ratingbar

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Ref

/**
 * Press callback that records the star under the pointer so that a following tap can report it.
 */
internal fun ratingPressHandler(
    spacingPx: Float,
    maxRating: Int,
    starSizePx: Float,
    direction: LayoutDirection,
    pressedRating: Ref.IntRef,
    sizeState: MutableState<Size>
): suspend PressGestureScope.(Offset) -> Unit = { offset ->
    val position = offset.x.coerceIn(-1.0f, Float.fromBits((currentPackedState(sizeState) shr 32).toInt()))
    val rating = StarRatingCalculator.ratingAt(position, spacingPx, maxRating, starSizePx)
    pressedRating.element = if (direction == LayoutDirection.Rtl) maxRating - rating + 1 else rating
}
