/*
 * Feature switch fixed on: isEnabled returns true unconditionally and keeps no state.
 */
package app.timeentry5;

public abstract class TimeEntryDetailEnabled {
  public static boolean isEnabled() {
    return true;
  }
}
