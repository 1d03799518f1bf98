/*
 * Holds a public, non-final static key string, equal to AbsenceTagKeys.key.
 */
package ralrefen.viewmodel;

public abstract class AbsenceRouteKeys {

    public static String key = "Ac.q";
}
