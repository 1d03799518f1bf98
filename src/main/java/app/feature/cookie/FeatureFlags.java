/*
 * Exposes one static check, isEnabled, that returns true unconditionally.
 */
package app.feature.cookie;

public abstract class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }

}
