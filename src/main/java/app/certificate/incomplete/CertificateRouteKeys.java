/*
 * Holds a public, non-final route key, equal to CertificateRouteKeysCompat.routeKey.
 */
package app.certificate.incomplete;

/** キーとして使われるクラス名。 */
public abstract class CertificateRouteKeys {
  public static String routeKey = "xo.j";
}
