package app.welcome;

import com.soldania.feature.auth.welcome.WelcomePageFragment;

/**
 * Field injection entry point for {@code WelcomePageFragment}.
 */
public interface WelcomePageInjector {
    /**
     * Implementations fill the injected fields of the given fragment.
     */
    void inject(WelcomePageFragment fragment);
}
