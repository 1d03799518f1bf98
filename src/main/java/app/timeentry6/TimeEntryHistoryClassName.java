/*
 * Holds the same class-name string as TimeEntryHistoryClassKey, in a public static field.
 */
package app.timeentry6;

public abstract class TimeEntryHistoryClassName {
  public static String className = "un.j";
}
