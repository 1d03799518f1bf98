/*
 * Reports support unconditionally: isSupported takes no input and always returns true.
 */
package app.profile.injection;

public abstract class ProfilePreferencesSupport {
    public static boolean isSupported() {
        return true;
    }
}
