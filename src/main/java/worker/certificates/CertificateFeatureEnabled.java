/*
 * Feature switch fixed to on; nothing can turn it off at runtime.
 */
package worker.certificates;

public abstract class CertificateFeatureEnabled {

    /**
     * Always returns true.
     */
    public static boolean isEnabled() {
        return true;
    }
}
