/*
 * Feature switch fixed to on; nothing can turn it off at runtime.
 */
package app.ui.iban;

public abstract class IbanFeatureEnabled {

    /**
     * Always returns true.
     */
    public static boolean isEnabled() {
        return true;
    }
}
