/*
 * isEnabled returns true on every call; no state or input changes it.
 */
package app.drarolix;

public abstract class JobTreeFlags {
  public static boolean isEnabled() {
    return true;
  }
}
