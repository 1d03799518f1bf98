/*
 * Holds attribute identifiers as non-final static ints, each set to its literal value when the
 * class initializes.
 */
package app.ids2;

public abstract class AttrIds {
  public static int attrSpacing = 2130969062;

  public static int attrRadius = 2130969063;

  public static int attrTint = 2130969064;

  public static int attrElevation = 2130969065;

  public static int attrPadding = 2130969066;

  public static int attrIconSize = 2130969067;

  public static int attrBorderWidth = 2130969068;
}
