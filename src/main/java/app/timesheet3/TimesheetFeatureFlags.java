/*
 * Feature switch for timesheets; isEnabled always returns true, with no condition.
 */
package app.timesheet3;

public abstract class TimesheetFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
