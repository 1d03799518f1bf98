package app.compose.text

import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import kotlin.math.ceil
import kotlin.math.roundToInt

object TextLineLimits {
  fun packLineLimits(constraints: Constraints, softWrap: Boolean, overflow: TextOverflow, density: Float): Constraints {
    val maxLines = computeMaxLines(constraints, softWrap, overflow, density)
    return Constraints.fitPrioritizingWidth(0, maxLines, 0,
        constraints.maxHeight)
  }

  fun resolveMaxLines(softWrap: Boolean, overflow: TextOverflow, maxLines: Int): Int {
    // Non-wrapping text with a truncating overflow gets exactly one line; otherwise maxLines goes
    // through coerceAtLeast with 1.
    if(softWrap || !isTruncatingBreak(overflow)) {
      return maxLines.coerceAtLeast(1)
    }
    return 1
  }

  fun computeMaxLines(constraints: Constraints, softWrap: Boolean, overflow: TextOverflow, density: Float): Int {
    val upperBound: Int
    if((softWrap || isTruncatingBreak(overflow)) && constraints.hasBoundedWidth) {
      upperBound = constraints.maxWidth
    } else {
      // With no usable bound, the limit stays at Integer.MAX_VALUE.
      upperBound = Int.MAX_VALUE
    }

    // When both values are equal, the result is returned directly without calling coerceIn.
    if(constraints.minWidth == upperBound) {
      return upperBound
    }
    // ceil(density).roundToInt() is foundation's TextDelegate ceilToIntPx (internal to Kotlin callers).
    return ceil(density).roundToInt().coerceIn(constraints.minWidth, upperBound)
  }

  fun isTruncatingBreak(overflow: TextOverflow): Boolean {
    val breakTypes = TextOverflow.Companion
    return overflow == breakTypes.Ellipsis
        || overflow == breakTypes.StartEllipsis
        || overflow == breakTypes.MiddleEllipsis
  }
}
