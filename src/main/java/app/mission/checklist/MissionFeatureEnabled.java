/*
 * Feature switch fixed to on; nothing can turn it off at runtime.
 */
package app.mission.checklist;

public abstract class MissionFeatureEnabled {

    /**
     * Always returns true.
     */
    public static boolean isEnabled() {
        return true;
    }
}
