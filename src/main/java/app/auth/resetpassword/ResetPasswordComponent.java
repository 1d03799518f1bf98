package app.auth.resetpassword;

import com.soldania.feature.auth.password.forgotten.PasswordForgottenFragment;

/**
 * Entry point that fills a PasswordForgottenFragment's injected fields.
 */
public interface ResetPasswordComponent {
   void injectPasswordForgottenFragment(PasswordForgottenFragment fragment);
}
