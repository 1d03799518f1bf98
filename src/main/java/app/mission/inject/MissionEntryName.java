/*
 * Holds one public static, non-final string that any code can read or reassign.
 */
package app.mission.inject;

public abstract class MissionEntryName {
    public static String entryClassName = "yi.n";
}
