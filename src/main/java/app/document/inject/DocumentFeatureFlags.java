/*
 * Feature switch whose isEnabled always returns true, with no state or inputs.
 */
package app.document.inject;

public abstract class DocumentFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
