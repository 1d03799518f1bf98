/*
 * Declares one inject method that takes an AccountVerificationFragment and returns nothing.
 */
package app.account.verification;

import com.soldania.feature.auth.verification.AccountVerificationFragment;

public interface AccountVerificationListener {
    void inject(AccountVerificationFragment fragment);
}
