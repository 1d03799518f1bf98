/*
 * Holds a single layout resource id as a reassignable static int.
 */
package resources;

public abstract class LayoutIds {
   public static int resourceId2131558528 = 2131558528;
}
