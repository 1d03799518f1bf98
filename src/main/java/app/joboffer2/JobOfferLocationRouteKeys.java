/*
 * Holds a mutable public static route key, equal to the lookup key beside it.
 */
package app.joboffer2;

public abstract class JobOfferLocationRouteKeys {
    public static String routeKey = "Nh.n";
}
