/*
 * Feature switch for password reset; isEnabled returns true unconditionally.
 */
package app.auth.passwordreset;

public abstract class PasswordResetFlags {
    public static boolean isEnabled() {
        return true;
    }
}
