/*
 * Holds the same route literal as PayslipPaths, in its own field.
 */
package app.payslip.list;

public abstract class PayslipRoutes {

  public static String route = "Rk.j";
}
