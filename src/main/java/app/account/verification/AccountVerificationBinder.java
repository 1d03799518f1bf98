/*
 * Static setters that write dependencies straight into an AccountVerificationFragment's fields,
 * one field per method; each call replaces the earlier value.
 */
package app.account.verification;

import com.soldania.android.animation.button.KeyboardVisibilityBinder;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.auth.verification.AccountVerificationFragment;

public abstract class AccountVerificationBinder {

    public static void setAnimationButton(AccountVerificationFragment fragment, KeyboardVisibilityBinder buttonKeyboardOrchestrator) {
        // Assigned as given, with no null check.
        fragment.buttonKeyboardOrchestrator = buttonKeyboardOrchestrator;
    }

    public static void setNavigator(AccountVerificationFragment fragment, NavigationStream navigator) {
        fragment.navigationStream = navigator;
    }
}
