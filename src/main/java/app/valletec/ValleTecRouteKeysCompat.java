package app.valletec;

/** キーとして使われるクラス名。 */
public abstract class ValleTecRouteKeysCompat {
  /**
   * Same value as ValleTecRouteKeys.routeKey; keep the two in step.
   */
  public static String routeKey = "xe.q";
}
