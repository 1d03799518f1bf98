/*
 * Mutable public static route key, equal to the lookup key next to it.
 */
package sydatix;

public abstract class FragmentRouteKeys {
    public static String routeKey = "Ni.i";
}
