/*
 * Holds two consecutive int ids in public static fields that are not final.
 */
package app.res.ids;

public abstract class ViewResourceIds {
  public static int firstViewId = 2131363025;

  public static int secondViewId = 2131363026;
}
