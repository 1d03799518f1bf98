/*
 * Static setters that each assign one dependency to a public field of a SignInPasswordFragment
 * without checks, replacing earlier values. The KeyboardVisibilityBinder goes into
 * buttonKeyboardOrchestrator.
 */
package auth.signin;

import com.soldania.android.animation.button.KeyboardVisibilityBinder;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.auth.signin.password.SignInPasswordFragment;

public abstract class SignInPasswordFieldSetter {
    public static void injectButtonAnimator(SignInPasswordFragment fragment, KeyboardVisibilityBinder keyboardBinder) {
        fragment.buttonKeyboardOrchestrator = keyboardBinder;
    }

    public static void injectNavigator(SignInPasswordFragment fragment, NavigationStream navigator) {
        fragment.navigationStream = navigator;
    }
}
