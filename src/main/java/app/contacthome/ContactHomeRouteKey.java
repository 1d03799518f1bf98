package app.contacthome;

/**
 * Holds a route key string.
 */
public abstract class ContactHomeRouteKey {

    /**
     * Public and non-final, so any code can reassign this key.
     */
    public static String ROUTE_KEY = "We.i";
}
