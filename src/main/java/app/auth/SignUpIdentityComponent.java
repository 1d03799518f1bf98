/*
 * Declares the one injection method that fills a SignUpIdentityFragment's dependency fields.
 */
package app.auth;

import com.soldania.feature.auth.signup.identity.SignUpIdentityFragment;

public interface SignUpIdentityComponent {

    public void inject(SignUpIdentityFragment fragment);
}
