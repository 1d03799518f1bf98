/*
 * Holds dimension identifiers as non-final static ints with literal values, which code can
 * reassign at run time.
 */
package app.ids2;

public abstract class DimenIds {
  public static int dimenMarginSmall = 2132083613;

  public static int dimenMarginLarge = 2132083616;

  public static int dimenPaddingSmall = 2132083631;

  public static int dimenPaddingLarge = 2132083636;

  public static int dimenTextSize = 2132083644;
}
