/*
 * isEnabled returns true on every call; no state or input changes it.
 */
package app.autocomplete;

public abstract class AutocompleteFlags {
  public static boolean isEnabled() {
    return true;
  }
}
