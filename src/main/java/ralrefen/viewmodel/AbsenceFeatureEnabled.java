package ralrefen.viewmodel;

public abstract class AbsenceFeatureEnabled {

    /**
     * Always returns true; the local variable adds no condition.
     */
    public static boolean isEnabled() {
        boolean isEnabled = true;
        return isEnabled;
    }
}
