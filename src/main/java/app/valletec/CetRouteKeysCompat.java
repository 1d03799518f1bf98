package app.valletec;

/** キーとして使われるクラス名。 */
public abstract class CetRouteKeysCompat {
  /**
   * Same value as CetRouteKeys.routeKey; keep the two in step.
   */
  public static String routeKey = "xe.q";
}
