package app.compose.text;

import androidx.compose.foundation.text.TextDelegateKt;

import kotlin.ranges.RangesKt;

import x1.s_2;

import z1.b_2;

public abstract class TextLineLimits {
  public static final long packLineLimits(final long constraints, final boolean softWrap,
      final int overflow, final float density) {
    int maxLines = computeMaxLines(constraints, softWrap, overflow, density);
    return b_2.b.b(0, maxLines, 0,
        b_2.k(constraints));
  }

  public static final int resolveMaxLines(final boolean softWrap, final int overflow,
      final int maxLines) {
    // Non-wrapping text with a truncating overflow gets exactly one line; otherwise maxLines goes
    // through RangesKt.coerceAtLeast with 1.
    if(softWrap || !isTruncatingBreak(overflow)) {
      return RangesKt.coerceAtLeast(maxLines, 1);
    }
    return 1;
  }

  public static final int computeMaxLines(final long constraints, final boolean softWrap,
      final int overflow, final float density) {
    final int upperBound;
    if((softWrap || isTruncatingBreak(overflow)) && b_2.h(constraints)) {
      upperBound = b_2.l(constraints);
    } else {
      // With no usable bound, the limit stays at Integer.MAX_VALUE.
      upperBound = Integer.MAX_VALUE;
    }

    // When both values are equal, the result is returned directly without calling RangesKt.coerceIn.
    if(b_2.n(constraints) == upperBound) {
      return upperBound;
    }
    return RangesKt.coerceIn(TextDelegateKt.ceilToIntPx(density), b_2.n(constraints), upperBound);
  }

  public static final boolean isTruncatingBreak(final int $this$isTruncatingBreak) {
    final var breakTypes = s_2.b;
    return s_2.i($this$isTruncatingBreak, breakTypes.b())
        || s_2.i($this$isTruncatingBreak, breakTypes.d())
        || s_2.i($this$isTruncatingBreak, breakTypes.c());
  }
}
