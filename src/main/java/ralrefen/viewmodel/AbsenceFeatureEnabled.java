/*
 * Feature switch fixed to on; nothing can turn it off at runtime.
 */
package ralrefen.viewmodel;

public abstract class AbsenceFeatureEnabled {

    /**
     * Always returns true.
     */
    public static boolean isEnabled() {
        return true;
    }
}
