/*
 * Derives layout limits from Compose Constraints packed into a long. packLineLimits gets a value
 * from computeMaxLines and packs it as the maximum width, keeping the incoming maximum height.
 * isTruncatingBreak, which is true for the three ellipsis overflows, steers both computeMaxLines
 * and resolveMaxLines.
 */
package app.compose.text;

import androidx.compose.foundation.text.TextDelegateKt;

import kotlin.ranges.RangesKt;

import androidx.compose.ui.text.style.TextOverflow;

import androidx.compose.ui.unit.Constraints;

public abstract class TextLineLimits {
  public static final long packLineLimits(final long constraints, final boolean softWrap,
      final int overflow, final float density) {
    int maxLines = computeMaxLines(constraints, softWrap, overflow, density);
    // Both minimums are zero; fitPrioritizingWidth keeps the width and may reduce the height so
    // both fit in one packed long.
    return Constraints.Companion.fitPrioritizingWidth(0, maxLines, 0,
        Constraints.getMaxHeight(constraints));
  }

  public static final int resolveMaxLines(final boolean softWrap, final int overflow,
      final int maxLines) {
    // Non-wrapping text with a truncating overflow gets exactly one line; otherwise maxLines goes
    // through coerceAtLeast with 1.
    if(softWrap || !isTruncatingBreak(overflow)) {
      return RangesKt.coerceAtLeast(maxLines, 1);
    }
    return 1;
  }

  public static final int computeMaxLines(final long constraints, final boolean softWrap,
      final int overflow, final float density) {
    final int upperBound;
    // The incoming max width caps the result only when text wraps or truncates and that width is
    // bounded; otherwise there is no cap.
    if((softWrap || isTruncatingBreak(overflow)) && Constraints.getHasBoundedWidth(constraints)) {
      upperBound = Constraints.getMaxWidth(constraints);
    } else {
      upperBound = Integer.MAX_VALUE;
    }

    // When both values are equal, the result is returned directly without calling coerceIn.
    if(Constraints.getMinWidth(constraints) == upperBound) {
      return upperBound;
    }
    // ceilToIntPx rounds density up and coerceIn clamps it: 120.3 with minWidth 100 and cap 300
    // gives 121, and with cap 110 it gives 110.
    return RangesKt.coerceIn(TextDelegateKt.ceilToIntPx(density), Constraints.getMinWidth(constraints), upperBound);
  }

  public static final boolean isTruncatingBreak(final int $this$isTruncatingBreak) {
    final var breakTypes = TextOverflow.Companion;
    return TextOverflow.equals($this$isTruncatingBreak, breakTypes.getEllipsis())
        || TextOverflow.equals($this$isTruncatingBreak, breakTypes.getStartEllipsis())
        || TextOverflow.equals($this$isTruncatingBreak, breakTypes.getMiddleEllipsis());
  }
}
