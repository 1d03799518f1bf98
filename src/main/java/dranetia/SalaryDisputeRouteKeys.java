/*
 * Holds a public, non-final route key, equal to SalaryDisputeRouteKeysCompat.routeKey.
 */
package dranetia;

/** キーとして使われるクラス名。 */
public abstract class SalaryDisputeRouteKeys {
  public static String routeKey = "xm.n";
}
