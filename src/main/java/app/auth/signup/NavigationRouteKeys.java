/*
 * Holds one public static string, targetClassName, set to a fixed literal; it is not final, so any
 * code can reassign it.
 */
package app.auth.signup;

public abstract class NavigationRouteKeys {
    public static String targetClassName = "Cd.k";
}
