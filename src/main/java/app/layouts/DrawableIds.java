/*
 * Holds one drawable id in a non-final static int.
 */
package app.layouts;

public abstract class DrawableIds {
  public static int drawable_id_1 = 2131230846;
}
