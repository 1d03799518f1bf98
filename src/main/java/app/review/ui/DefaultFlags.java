/*
 * Feature switch whose isEnabled always returns true, with no state or inputs.
 */
package app.review.ui;

public abstract class DefaultFlags {
    public static boolean isEnabled() {
        return true;
    }
}
