/*
 * Reports this gate as enabled: isEnabled always returns true.
 */
package app.cv;

public abstract class ResumeReviewFeatureGate {
   public static boolean isEnabled() {
      return true;
   }
}
