package app.compose.text;

import androidx.compose.ui.text.b_2;

public abstract class TextRangeChecks {
  public static final boolean isAllText(final b_2 $this$isAllText) {
    // Passes the whole range, from 0 to length(), to n.
    return $this$isAllText.n(0, $this$isAllText.length());
  }
}
