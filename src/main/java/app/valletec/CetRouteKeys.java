package app.valletec;

/** キーとして使われるクラス名。 */
public abstract class CetRouteKeys {
  /**
   * Public and not final. It has the same value as CetRouteKeysCompat.routeKey, so keep the
   * two in step.
   */
  public static String routeKey = "xe.q";
}
