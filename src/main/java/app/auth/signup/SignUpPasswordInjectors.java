/*
 * Static setters that each write one dependency straight into a field of a SignUpPasswordFragment:
 * a keyboard-visibility binder, a navigation stream and a usage tracker. The setters are
 * independent, so callers may invoke them in any order.
 */
package app.auth.signup;

import app.tracking.UsageTracker;

import com.soldania.android.animation.button.KeyboardVisibilityBinder;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.auth.signup.password.SignUpPasswordFragment;

public abstract class SignUpPasswordInjectors {

    /**
     * The value is stored exactly as passed, with no null check. The setter names do not match the
     * field names, so setButtonAnimator fills buttonKeyboardOrchestrator and setCtaListener fills
     * eventLogger.
     */
    public static void setButtonAnimator(SignUpPasswordFragment fragment, KeyboardVisibilityBinder keyboardVisibilityBinder) {
        fragment.buttonKeyboardOrchestrator = keyboardVisibilityBinder;
    }

    public static void setNavigator(SignUpPasswordFragment fragment, NavigationStream navigationStream) {
        fragment.navigationStream = navigationStream;
    }

    public static void setCtaListener(SignUpPasswordFragment fragment, UsageTracker usageTracker) {
        fragment.eventLogger = usageTracker;
    }
}
