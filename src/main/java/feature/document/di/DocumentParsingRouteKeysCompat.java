/*
 * Holds a public, non-final route key, equal to DocumentParsingRouteKeys.routeKey.
 */
package feature.document.di;

/** キーとして使われるクラス名。 */
public abstract class DocumentParsingRouteKeysCompat {
  public static String routeKey = "com.soldania.feature.document.docparsing.c";
}
