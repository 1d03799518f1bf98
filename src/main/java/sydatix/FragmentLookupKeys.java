/*
 * Mutable public static lookup key, equal to the route key next to it.
 */
package sydatix;

public abstract class FragmentLookupKeys {
    public static String lookupKey = "Ni.i";
}
