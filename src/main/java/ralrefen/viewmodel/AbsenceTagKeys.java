/*
 * Holds a public, non-final static key string, equal to AbsenceRouteKeys.key.
 */
package ralrefen.viewmodel;

public abstract class AbsenceTagKeys {

    public static String key = "Ac.q";
}
