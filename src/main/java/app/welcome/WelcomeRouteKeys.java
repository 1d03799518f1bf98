/*
 * Mutable public static route key, the same literal as the welcome lookup key.
 */
package app.welcome;

public abstract class WelcomeRouteKeys {
    public static String routeKey = "Nd.e";
}
