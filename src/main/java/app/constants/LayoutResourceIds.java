/*
 * One layout resource id, held as a non-final static int that can be reassigned at runtime.
 */
package app.constants;

public abstract class LayoutResourceIds {
    public static int layoutMain = 2131558583;
}
