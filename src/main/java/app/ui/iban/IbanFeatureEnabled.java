package app.ui.iban;

public abstract class IbanFeatureEnabled {

    /**
     * Always returns true; the local variable adds no condition.
     */
    public static boolean isEnabled() {
        boolean isEnabled = true;
        return isEnabled;
    }
}
