/*
 * Holds a static tag string that is not final, so any code may reassign it.
 */
package app.auth.passwordreset;

public abstract class PasswordResetLogTags {
    public static String TAG = "sd.i";
}
