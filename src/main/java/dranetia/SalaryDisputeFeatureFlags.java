/*
 * Feature switch whose isEnabled check returns true unconditionally.
 */
package dranetia;

public abstract class SalaryDisputeFeatureFlags {

  public static boolean isEnabled() {
    return true;
  }
}
