/*
 * Holds the payslip list route string in a mutable static field.
 */
package app.payslip.list;

public abstract class PayslipPaths {

  public static String route = "Rk.j";
}
