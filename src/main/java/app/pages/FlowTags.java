/*
 * Holds one public static String TAG that is not final.
 */
package app.pages;

public abstract class FlowTags {
  public static String TAG = "fl.l";
}
