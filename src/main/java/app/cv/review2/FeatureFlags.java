/*
 * isEnabled takes no input and returns true on every call.
 */
package app.cv.review2;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
