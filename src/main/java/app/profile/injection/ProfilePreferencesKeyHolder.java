/*
 * Exposes a public, non-final static string that any code may read or reassign.
 */
package app.profile.injection;

public abstract class ProfilePreferencesKeyHolder {
    public static String key = "Tl.n";
}
