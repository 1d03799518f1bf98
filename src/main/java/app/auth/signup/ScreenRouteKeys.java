/*
 * Holds one public, non-final static string, targetClassName, set to the same literal as
 * NavigationRouteKeys.
 */
package app.auth.signup;

public abstract class ScreenRouteKeys {
    public static String targetClassName = "Cd.k";
}
