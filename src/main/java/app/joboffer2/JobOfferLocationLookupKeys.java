/*
 * Holds a mutable public static lookup key, equal to the route key beside it.
 */
package app.joboffer2;

public abstract class JobOfferLocationLookupKeys {
    public static String lookupKey = "Nh.n";
}
