package app.splash;

import com.soldania.feature.splash.SplashActivity;

/**
 * Dependency injection interface for the Splash feature.
 *
 * This interface defines the injection contract for the SplashActivity.
 */
public interface SplashInjector {
    /**
     * Called with a created activity to assign its injected dependencies.
     */
    void inject(SplashActivity activity);
}
