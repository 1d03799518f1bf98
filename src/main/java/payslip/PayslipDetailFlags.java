/*
 * Feature switch for payslip detail; isEnabled always returns true.
 */
package payslip;

public abstract class PayslipDetailFlags {
    public static boolean isEnabled() {
        return true;
    }
}
