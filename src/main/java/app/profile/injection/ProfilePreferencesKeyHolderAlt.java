/*
 * Exposes a second public, mutable static string, initialized to the same literal as
 * ProfilePreferencesKeyHolder.
 */
package app.profile.injection;

public abstract class ProfilePreferencesKeyHolderAlt {
    public static String key = "Tl.n";
}
