/*
 * Holds three consecutive int ids in public static fields that are not final.
 */
package app.res.ids;

public abstract class StringResourceIds {
  public static int firstStringId = 2132018948;

  public static int secondStringId = 2132018949;

  public static int thirdStringId = 2132018950;
}
