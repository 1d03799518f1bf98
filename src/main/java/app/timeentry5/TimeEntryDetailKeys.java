/*
 * Holds a view model class name string in a reassignable static field.
 */
package app.timeentry5;

public abstract class TimeEntryDetailKeys {
  public static String viewModelClassName = "on.r";
}
