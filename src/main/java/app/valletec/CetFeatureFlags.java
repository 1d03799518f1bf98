/*
 * Feature switch whose isEnabled check returns true unconditionally.
 */
package app.valletec;

public abstract class CetFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
