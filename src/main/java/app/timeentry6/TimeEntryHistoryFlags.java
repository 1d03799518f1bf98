/*
 * isEnabled has no condition and returns true on every call.
 */
package app.timeentry6;

public abstract class TimeEntryHistoryFlags {
  public static boolean isEnabled() {
    return true;
  }
}
