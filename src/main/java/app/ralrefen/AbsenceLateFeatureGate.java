/*
 * Reports this gate as enabled: isEnabled always returns true.
 */
package app.ralrefen;

public abstract class AbsenceLateFeatureGate {
   public static boolean isEnabled() {
      return true;
   }
}
