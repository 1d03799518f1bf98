/*
 * isEnabled returns true on every call; no state or input changes it.
 */
package app.hilt;

public abstract class HiltFlags {
  public static boolean isEnabled() {
    return true;
  }
}
