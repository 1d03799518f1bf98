/*
 * One-method interface that accepts a SignInPasswordFragment and returns nothing.
 */
package auth.signin;

import com.soldania.feature.auth.signin.password.SignInPasswordFragment;

public interface SignInPasswordInjector {
    void injectSignInPasswordFragment(SignInPasswordFragment signinpasswordfragment);
}
