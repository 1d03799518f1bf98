/*
 * Static setters, each writing one dependency into a field of an OnBoardingActivity for use by an
 * injector; none checks for null, and the order of calls does not matter.
 */
package onboarding;

import app.jalvevex.events.EventRelay;
import app.listener.FragmentSwipeListener;
import app.navigation3.NavigationLifecycleOwner;
import app.onboarding3.OnBoardingNavigationPresenter;

import com.soldania.feature.onboarding.OnBoardingActivity;

import feedback.message.UserMessenger;

public abstract class OnBoardingFieldSetters {

    public static void setTracker(OnBoardingActivity instance, EventRelay tracker) {
        instance.appEventStream = tracker;
    }

    /**
     * The listener lands in fragmentDelegateCellEventListener.
     */
    public static void setSettings(OnBoardingActivity instance, FragmentSwipeListener settings) {
        instance.fragmentDelegateCellEventListener = settings;
    }

    /**
     * The messenger lands in headsUpStream.
     */
    public static void setRouter(OnBoardingActivity instance, UserMessenger router) {
        instance.headsUpStream = router;
    }

    public static void setNavigator(OnBoardingActivity instance, NavigationLifecycleOwner navigator) {
        instance.navigator = navigator;
    }

    /**
     * The presenter lands in pushNotificationHandler, not in a field named for the flow.
     */
    public static void setFlow(
            OnBoardingActivity instance, OnBoardingNavigationPresenter onBoardingPresenter) {
        instance.pushNotificationHandler = onBoardingPresenter;
    }
}
