/*
 * Feature switch: isEnabled has no condition and always returns true.
 */
package app.quadavan;

public abstract class JobOfferFeatureFlags {

  public static boolean isEnabled() {
    return true;
  }
}
