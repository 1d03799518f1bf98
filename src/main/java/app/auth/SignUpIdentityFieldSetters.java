/*
 * Static setters, each writing one dependency straight into a field of a SignUpIdentityFragment
 * for use by an injector; none checks for null, and they can run in any order.
 */
package app.auth;

import com.soldania.android.animation.button.KeyboardVisibilityBinder;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.auth.signup.identity.SignUpIdentityFragment;

import app.tracking.UsageTracker;

public abstract class SignUpIdentityFieldSetters {

    public static void setAnimationButton(
            SignUpIdentityFragment instance, KeyboardVisibilityBinder animationButton) {
        instance.buttonKeyboardOrchestrator = animationButton;
    }

    public static void setNavigator(SignUpIdentityFragment instance, NavigationStream navigationStream) {
        instance.navigationStream = navigationStream;
    }

    /**
     * The tracker lands in the fragment's eventLogger field.
     */
    public static void setDependency(SignUpIdentityFragment instance, UsageTracker dependency) {
        instance.eventLogger = dependency;
    }
}
