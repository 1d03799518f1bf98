/*
 * Builds two fixed strings once, when the class loads, and hands them out through static getters.
 */
package app.compose.text;

import kotlin.text.StringsKt;

public abstract class Separators {
  private static final String repeatedH = StringsKt.repeat("H", 10);
  /**
   * Ten H characters, a newline, then ten more: 21 characters in all.
   */
  private static final String doubleNewlineSeparator = repeatedH + "\n" + repeatedH;

  public static final String getRepeatedH() {
    return repeatedH;
  }

  public static final String getDoubleNewlineSeparator() {
    return doubleNewlineSeparator;
  }
}
