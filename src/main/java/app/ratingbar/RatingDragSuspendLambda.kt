package app.ratingbar

import P.y_2
import androidx.compose.runtime.o0_2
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
    sizeState: o0_2<K0.l_2>
): suspend y_2.(K0.f_2) -> Unit = { offset ->
    val position = Float.fromBits((offset.t() shr 32).toInt()).coerceIn(-1.0f, Float.fromBits((currentPackedState(sizeState) shr 32).toInt()))
    val rating = StarRatingCalculator.ratingAt(position, spacingPx, maxRating, starSizePx)
    pressedRating.element = if (direction == LayoutDirection.Rtl) maxRating - rating + 1 else rating
}
