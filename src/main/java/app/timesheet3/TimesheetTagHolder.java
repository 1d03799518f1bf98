package app.timesheet3;

/**
 * Non-final and equal to TimesheetKeyHolder.key. Any code may reassign it, which would make the
 * two differ.
 */
public abstract class TimesheetTagHolder {
  // Class name used as a lookup key
  public static String tag = "Yn.p";
}
