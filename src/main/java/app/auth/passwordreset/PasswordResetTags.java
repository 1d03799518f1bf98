/*
 * A second non-final static TAG, holding the same value as PasswordResetLogTags.TAG.
 */
package app.auth.passwordreset;

public abstract class PasswordResetTags {
    public static String TAG = "sd.i";
}
