/*
 * A static feature check that returns true on every call.
 */
package app.auth.signup;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
