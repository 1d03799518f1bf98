/*
 * Feature switch: isEnabled has no condition and always returns true.
 */
package app.facematch;

public abstract class FeatureFlags {

  public static boolean isEnabled() {
    return true;
  }
}
