/*
 * Holds a single Android resource id in a mutable public static int.
 */
package app.navigation3;

public abstract class NavigationResourceIds {
  public static int resourceId = 2131362877;
}
