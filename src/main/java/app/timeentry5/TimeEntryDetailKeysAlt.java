/*
 * Holds the same string as TimeEntryDetailKeys in a second static field.
 */
package app.timeentry5;

public abstract class TimeEntryDetailKeysAlt {
  public static String viewModelClassNameAlt = "on.r";
}
