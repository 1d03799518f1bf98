/*
 * Holds a public, non-final static string with the same literal as the router field.
 */
package app.feature.profile;

public abstract class ProfileRoutes {
  public static String target = "Cl.q";
}
