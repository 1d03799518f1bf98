package app.contacthome;

/**
 * Feature toggle check for the ContactHome feature.
 */
public abstract class FeatureToggle {

    /**
     * Checks whether ContactHome feature is enabled.
     *
     * @return always true
     */
    public static boolean isEnabled() {
        // Hard-coded, so every caller takes the enabled path.
        return true;
    }
}
