/*
 * Holds a public, non-final route key, equal to CertificateRouteKeys.routeKey.
 */
package app.certificate.incomplete;

/** キーとして使われるクラス名。 */
public abstract class CertificateRouteKeysCompat {
  public static String routeKey = "xo.j";
}
