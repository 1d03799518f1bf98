/*
 * Feature switch whose isEnabled always returns true, with no state or inputs.
 */
package app.mission.inject;

public abstract class MissionFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
