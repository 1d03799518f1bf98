/*
 * Exposes a constant-valued check with no configuration, state or arguments behind it.
 */
package app.documentpicker.di;

public abstract class FeatureToggles {

    // Always enabled.
    public static boolean isEnabled() {
        return true;
    }
}
