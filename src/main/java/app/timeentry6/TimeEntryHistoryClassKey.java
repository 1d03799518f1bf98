/*
 * Publishes a class-name string in a public static field that is not final.
 */
package app.timeentry6;

public abstract class TimeEntryHistoryClassKey {
  public static String className = "un.j";
}
