/*
 * Feature switch: isEnabled has no condition and always returns true.
 */
package app.payslip.list;

public abstract class PayslipFeatureFlags {

  public static boolean isEnabled() {
    return true;
  }
}
