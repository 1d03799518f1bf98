package app.injection2;

import javax.inject.Singleton;

import app.features.AppFeaturesProvider;
import app.flows.DeepLinkRedirectUseCase;
import com.soldania.core.data.model.system.EnabledFeatures;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.preference.CommonAppPreferences;
import com.squareup.moshi.Moshi;
import domain.DeepLinkRedirect;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the launcher's view model needs: the deep-link factory, the redirect that sends a link
 * where the current user may go and the enabled features.
 */
@Module
public abstract class SplashModule {

  @Provides
  @Singleton
  static DeepLinkFactory deepLinkFactory() {
    return new deeplink.DeepLinkFactory();
  }

  @Binds
  abstract DeepLinkRedirect deepLinkRedirect(DeepLinkRedirectUseCase useCase);

  @Provides
  @Singleton
  static AppFeaturesProvider appFeaturesProvider(CommonAppPreferences preferences, Moshi moshi) {
    return new AppFeaturesProvider(preferences, moshi);
  }

  /** Read on each request, so a refresh of the features is seen at once. */
  @Provides
  static EnabledFeatures enabledFeatures(AppFeaturesProvider provider) {
    return provider.getAppFeatures().getEnabledFeatures();
  }
}
