/*
 * Holds a mutable static class-name string, the same as in ReferralRouteNames.
 */
package app.referral2;

public abstract class ReferralRouteKeys {
    public static String className = "vd.g";
}
