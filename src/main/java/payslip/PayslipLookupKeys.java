/*
 * Mutable public static lookup key, the same literal as the payslip route key.
 */
package payslip;

public abstract class PayslipLookupKeys {
    public static String lookupKey = "Nk.p";
}
