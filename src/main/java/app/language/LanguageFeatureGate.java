/*
 * Reports this gate as enabled: isEnabled always returns true.
 */
package app.language;

public abstract class LanguageFeatureGate {
   public static boolean isEnabled() {
      return true;
   }
}
