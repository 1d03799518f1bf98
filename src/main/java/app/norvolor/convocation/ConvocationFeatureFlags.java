/*
 * isFeatureEnabled always returns true and reads no configuration or state.
 */
package app.norvolor.convocation;

public abstract class ConvocationFeatureFlags {

    public static boolean isFeatureEnabled() {
        return true;
    }
}
