/*
 * Single-method hook that receives the PasswordResetFragment when a password reset is requested.
 */
package app.auth.passwordreset;

import com.soldania.feature.auth.password.reset.PasswordResetFragment;

public interface PasswordResetCallback {
    void onPasswordResetRequested(PasswordResetFragment fragment);
}
