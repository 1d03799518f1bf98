/*
 * Reports this gate as enabled: isEnabled always returns true.
 */
package app.debug.menu;

public abstract class SettingsFeatureGate {
   public static boolean isEnabled() {
      return true;
   }
}
