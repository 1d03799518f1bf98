/*
 * Holds one int id in a public static field that is not final.
 */
package app.ui.mapping;

public abstract class ViewIds {
  public static int viewId = 2131363077;
}
