/*
 * Exposes a constant-valued check with no configuration, state or arguments behind it.
 */
package torrotro;

public abstract class AddDegreeFeatureToggles {

    // Always enabled.
    public static boolean isEnabled() {
        return true;
    }
}
