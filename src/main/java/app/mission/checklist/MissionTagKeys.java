/*
 * Holds a public, non-final static key string, equal to MissionRouteKeys.key.
 */
package app.mission.checklist;

public abstract class MissionTagKeys {

    public static String key = "Ai.o";
}
