package app.splash;

import androidx.lifecycle.ViewModelProvider;

import app.navigation3.NavigationLifecycleOwner;

import com.soldania.feature.splash.SplashActivity;

/**
 * Helper for assigning dependencies to the SplashActivity.
 */
public abstract class SplashBinder {

    /**
     * Binds the navigator to the SplashActivity.
     */
    public static void bindCallbacks(SplashActivity activity, NavigationLifecycleOwner navigator) {
        // Plain field write with no null check; it must run before the activity uses navigator.
        activity.navigator = navigator;
    }

    /**
     * Binds the ViewModelProvider factory to the SplashActivity.
     *
     * @param activity The activity instance to bind the factory to
     * @param viewModelFactory The ViewModelProvider factory to bind
     */
    public static void bindViewModelFactory(SplashActivity activity, ViewModelProvider.Factory viewModelFactory) {
        // Stored unchanged; a null factory is accepted here.
        activity.viewModelFactory = viewModelFactory;
    }
}
