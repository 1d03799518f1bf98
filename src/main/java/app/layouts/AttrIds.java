/*
 * Holds one attribute id in a non-final static int, so it can be reassigned.
 */
package app.layouts;

public abstract class AttrIds {
  public static int attr_id_1 = 2130772012;
}
