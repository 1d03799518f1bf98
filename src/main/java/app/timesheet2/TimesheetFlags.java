/*
 * Offers a static feature check that returns true on every call.
 */
package app.timesheet2;

public abstract class TimesheetFlags {
    public static boolean isEnabled() {
        return true;
    }
}
