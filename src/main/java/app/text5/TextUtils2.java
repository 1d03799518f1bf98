package app.text5;

import app.strings.StringUtils;

import java.util.regex.Pattern;

/**
 * Different methods to work with String and CharSequence
 */
public abstract class TextUtils2
{

  /**
   * Whether text have meaningful chars or not
   * Just null or whitespace only return false
   */
  public static final boolean hasText(CharSequence text)
  {
    // Null is tested first, so isBlank never receives null; null and whitespace-only both give
    // false.
    return ! (text == null || StringUtils.isBlank(text));
  }

  /**
   * Returns the text, or an empty string when it is null
   */
  public static final CharSequence orEmpty(CharSequence text) {
    // Lets callers use the result without their own null check.
    return text == null ? "" : text;
  }


  /**
   * Regex to match any combining diacritical mark such as accents and
   * cedillas that occur if the text is in NFD form.
   */
  private static final Pattern diacriticsPattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");


}
