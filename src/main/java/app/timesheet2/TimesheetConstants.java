/*
 * Holds one public, mutable static log tag string that any caller may read or reassign.
 */
package app.timesheet2;

public abstract class TimesheetConstants {
    public static String logTag = "On.M";
}
