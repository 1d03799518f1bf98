package app.strings;

/**
 * String checks used by the text helpers.
 */
public final class StringUtils {

  private StringUtils() {
  }

  /**
   * Whether the text is null or has no characters.
   */
  public static boolean isEmpty(CharSequence text) {
    return text == null || text.length() == 0;
  }

  /**
   * Whether the text is empty or only whitespace.
   */
  public static boolean isBlank(CharSequence text) {
    for (int i = 0; i < text.length(); i++) {
      if (!Character.isWhitespace(text.charAt(i))) {
        return false;
      }
    }
    return true;
  }
}
