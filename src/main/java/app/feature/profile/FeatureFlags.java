/*
 * Reports availability as a constant: isAvailable always returns true.
 */
package app.feature.profile;

public abstract class FeatureFlags {
  public static boolean isAvailable() {
    return true;
  }
}
