/*
 * Holds a public, non-final route key, equal to DocumentParsingRouteKeysCompat.routeKey.
 */
package feature.document.di;

/** キーとして使われるクラス名。 */
public abstract class DocumentParsingRouteKeys {
  public static String routeKey = "com.soldania.feature.document.docparsing.c";
}
