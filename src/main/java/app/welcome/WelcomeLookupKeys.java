/*
 * Mutable public static lookup key, the same literal as the welcome route key.
 */
package app.welcome;

public abstract class WelcomeLookupKeys {
    public static String lookupKey = "Nd.e";
}
