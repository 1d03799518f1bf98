/*
 * Reports the withdraw feature as on, because isEnabled returns true unconditionally.
 */
package cet.withdraw;

public abstract class WithdrawFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
