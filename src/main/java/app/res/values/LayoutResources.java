/*
 * Holds one layout resource ID as a mutable static int.
 */
package app.res.values;

public abstract class LayoutResources {
  public static int layoutRes = 2131362464;
}
