/*
 * Exposes one public, non-final static string that any code may read or reassign.
 */
package app.feature.profile;

public abstract class ProfileNavigation {
  public static String router = "Cl.q";
}
