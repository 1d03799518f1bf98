package app.injection2;

import javax.inject.Singleton;

import app.features.AppFeaturesProvider;
import app.flows.DeepLinkRedirectUseCase;
import app.mapper.UserMapper;
import app.network.ApiServiceProvider;
import app.network.NetworkManager;
import app.repository.UserRepository;
import app.repository3.AuthRepositoryImpl;
import com.soldania.core.data.model.system.EnabledFeatures;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.preference.CommonAppPreferences;
import com.squareup.moshi.Moshi;
import domain.DeepLinkRedirect;
import objectstore.ObjectStore;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the launcher's view model needs: the deep-link factory, the redirect that sends a link
 * where the current user may go, the signed-in user and the enabled features.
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

  /** Logging out calls the server before the local credentials and user are cleared. */
  @Provides
  @Singleton
  static UserRepository userRepository(
      ObjectStore.Provider storeProvider,
      ApiServiceProvider serviceProvider,
      NetworkManager networkManager) {
    return new AuthRepositoryImpl(true, storeProvider, serviceProvider, networkManager, new UserMapper());
  }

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
