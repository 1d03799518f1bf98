/*
 * Holds a public, non-final route key, equal to SalaryDisputeRouteKeys.routeKey.
 */
package dranetia;

/** キーとして使われるクラス名。 */
public abstract class SalaryDisputeRouteKeysCompat {
  public static String routeKey = "xm.n";
}
