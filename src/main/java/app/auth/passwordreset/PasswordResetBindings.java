/*
 * Static setters that write a keyboard-visibility binder and a navigation stream straight into a
 * PasswordResetFragment's fields, so the fragment reads whatever was last assigned here.
 */
package app.auth.passwordreset;

import com.soldania.android.animation.button.KeyboardVisibilityBinder;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.auth.password.reset.PasswordResetFragment;

public abstract class PasswordResetBindings {
    public static void setAnimationButton(PasswordResetFragment fragment,
                                          KeyboardVisibilityBinder animationButton) {
        fragment.buttonKeyboardOrchestrator = animationButton;
    }

    public static void setNavigator(PasswordResetFragment fragment, NavigationStream navigator) {
        fragment.navigationStream = navigator;
    }
}
