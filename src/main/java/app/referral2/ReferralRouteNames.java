/*
 * Holds a mutable static class-name string, the same as in ReferralRouteKeys.
 */
package app.referral2;

public abstract class ReferralRouteNames {
    public static String className = "vd.g";
}
