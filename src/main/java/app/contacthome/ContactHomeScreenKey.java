package app.contacthome;

/**
 * Holds a screen key string.
 */
public abstract class ContactHomeScreenKey {

    /**
     * Public and non-final, so it can be reassigned independently of ROUTE_KEY.
     */
    public static String SCREEN_KEY = "We.i";
}
