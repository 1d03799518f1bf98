/*
 * Holds a public, non-final static key string, equal to MissionTagKeys.key.
 */
package app.mission.checklist;

public abstract class MissionRouteKeys {

    public static String key = "Ai.o";
}
