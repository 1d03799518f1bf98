/*
 * Repeats MissionEntryName's string in a separate field, so reassigning one leaves the other
 * unchanged.
 */
package app.mission.inject;

public abstract class MissionEntryNameAlt {
    public static String entryClassNameAlt = "yi.n";
}
