/*
 * Feature switch for the assisted camera; isEnabled always returns true.
 */
package app.quavanex;

public abstract class AssistedCameraFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
