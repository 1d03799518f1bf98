package app.compose.text;

import androidx.compose.ui.text.AnnotatedString;

public abstract class TextRangeChecks {
  public static final boolean isAllText(final AnnotatedString $this$isAllText) {
    // Passes the whole range, from 0 to length(), to hasLinkAnnotations.
    return $this$isAllText.hasLinkAnnotations(0, $this$isAllText.length());
  }
}
