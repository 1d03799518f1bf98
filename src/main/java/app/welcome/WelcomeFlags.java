/*
 * Feature switch for the welcome page; isEnabled always returns true.
 */
package app.welcome;

public abstract class WelcomeFlags {
    public static boolean isEnabled() {
        return true;
    }
}
