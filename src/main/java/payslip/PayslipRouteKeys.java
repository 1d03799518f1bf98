/*
 * Mutable public static route key, the same literal as the payslip lookup key.
 */
package payslip;

public abstract class PayslipRouteKeys {
    public static String routeKey = "Nk.p";
}
