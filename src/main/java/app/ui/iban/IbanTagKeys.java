/*
 * Holds a public, non-final static key string, equal to IbanRouteKeys.key.
 */
package app.ui.iban;

public abstract class IbanTagKeys {

    public static String key = "Ag.p";
}
