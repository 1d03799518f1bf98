/*
 * isEnabled returns true on every call; no state or input changes it.
 */
package app.melnoza;

public abstract class AnswerPickerFlags {
  public static boolean isEnabled() {
    return true;
  }
}
