/*
 * Reports the preview feature as on, because isEnabled returns true unconditionally.
 */
package app.preview.viewmodel;

public abstract class PreviewFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
