package worker.certificates;

public abstract class CertificateFeatureEnabled {

    /**
     * Always returns true; the local variable adds no condition.
     */
    public static boolean isEnabled() {
        boolean isEnabled = true;
        return isEnabled;
    }
}
