/*
 * Contract for an object that fills in the dependencies of a given SignUpPasswordFragment.
 */
package app.auth.signup;

import com.soldania.feature.auth.signup.password.SignUpPasswordFragment;

public interface SignUpPasswordInjector {
    void injectFragment(SignUpPasswordFragment fragment);
}
