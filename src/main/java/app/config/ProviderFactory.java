/*
 * Supplies a ConfigContext built from an Android Context and a SessionConfig, each pulled from its
 * own AppFeaturesProvider at call time.
 */
package app.config;

import android.content.Context;

import app.context.ContextFactory;
import app.features.AppFeaturesProvider;

public final class ProviderFactory implements ContextFactory {
    private final AppFeaturesProvider contextProvider;
    private final AppFeaturesProvider dependencyProvider;

    public ProviderFactory(AppFeaturesProvider contextProvider, AppFeaturesProvider dependencyProvider) {
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static ProviderFactory create(AppFeaturesProvider contextProvider, AppFeaturesProvider dependencyProvider) {
        return new ProviderFactory(contextProvider, dependencyProvider);
    }

    public static ConfigContext newInstance(Context context, SessionConfig config) {
        return new ConfigContext(context, config);
    }

    @Override
    public ConfigContext get() {
        // Builds a new ConfigContext on every call rather than caching one. The casts throw
        // ClassCastException if either provider hands back another type.
        return newInstance((Context) contextProvider.get(), (SessionConfig) dependencyProvider.get());
    }
}
