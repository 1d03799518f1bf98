package app.timesheet3;

/**
 * Non-final and equal to TimesheetTagHolder.tag. Any code may reassign it, which would make the
 * two differ.
 */
public abstract class TimesheetKeyHolder {
  // Class name used as a lookup key
  public static String key = "Yn.p";
}
