package app.mission.checklist;

public abstract class MissionFeatureEnabled {

    /**
     * Always returns true; the local variable adds no condition.
     */
    public static boolean isEnabled() {
        boolean isEnabled = true;
        return isEnabled;
    }
}
