package app.auth.consent;

import androidx.lifecycle.ViewModel;

import app.consent.ContractMarker;
import app.jalvevex.events.EventRelay;
import com.soldania.core.data.model.SoldaniaConfig;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;

import javax.inject.Provider;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import viewmodel.AuthConsentViewModel;

/**
 * The sign-up consent screen (AuthConsentFragment): its view model, with the accept-all use case of
 * {@link app.feature.cookie.CookiePolicyModule.ViewModels} ({@link ViewModels}), and its key
 * ({@link Keys}).
 */
@Module
public abstract class AuthConsentModule {
  private AuthConsentModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(AuthConsentViewModel.class)
    @HiltViewModelMap
    static ViewModel authConsentViewModel(
        EventRelay.Factory uiEventStreamFactory,
        Provider<SoldaniaConfig> config,
        NavigationStream navigationStream,
        DeepLinkFactory deepLinkFactory,
        ContractMarker acceptAllConsentsUseCase) {
      return new AuthConsentViewModel(uiEventStreamFactory, config, navigationStream, deepLinkFactory,
          acceptAllConsentsUseCase);
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(AuthConsentViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean authConsentViewModel() {
      return true;
    }
  }
}
