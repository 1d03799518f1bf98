/*
 * Holds a public, non-final static key string, equal to IbanTagKeys.key.
 */
package app.ui.iban;

public abstract class IbanRouteKeys {

    public static String key = "Ag.p";
}
