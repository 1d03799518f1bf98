/*
 * Reports the feature as enabled unconditionally; isEnabled has no branch.
 */
package app.norvolor.inject;

public abstract class FeatureFlags {
   public static boolean isEnabled() {
      return true;
   }
}
