/*
 * Provides the consent use cases and the cookie banner's view model, and registers the view
 * model's key for Hilt. The GdprConsent2 provider builds the consent saver, the ContractMarker
 * provider builds the accept-all use case on top of it, and the view model receives that use case
 * with a page builder that reads the config through a Provider.
 */
package app.feature.cookie;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.consent.ContractMarker;
import app.consent.GdprConsent2;
import app.consent.SetGDPRConsentCCFUseCase;
import app.jalvevex.events.EventRelay;
import app.marker.RefreshWorkerUseCase;
import app.network.NetworkManager;
import app.preferences.ConsentPreferences;
import com.soldania.core.data.model.SoldaniaConfig;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.CoreCommonTracker;
import consent.impl.AcceptAllConsents;
import consent.impl.CookieConsentUseCase;
import datasource.SystemDataSource;
import javax.inject.Provider;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The cookie banner: its view model and the consent use cases (saving the chosen consents,
 * accepting them all) in the view-model component ({@link ViewModels}), and its key ({@link Keys}).
 */
@Module
public abstract class CookiePolicyModule {
  /**
   * Private so the module is never instantiated; only its static providers are used.
   */
  private CookiePolicyModule() {}

  @Module
  public abstract static class ViewModels {
    /** Saves the given consents on the device and, for a signed-in worker, on the server. */
    @Provides
    static GdprConsent2 setCookieConsentUseCase(
        ConsentPreferences commonDevicePreferences,
        NetworkManager networkManager,
        SetGDPRConsentCCFUseCase setGDPRConsentCCFUseCase,
        RefreshWorkerUseCase refreshWorkerUseCase,
        SystemDataSource dataSource,
        EventRelay appEventStream) {
      // No scope is declared, so each injection point gets a new CookieConsentUseCase.
      return new CookieConsentUseCase(commonDevicePreferences, networkManager, setGDPRConsentCCFUseCase,
          refreshWorkerUseCase, dataSource, appEventStream);
    }

    /**
     * Receives the GdprConsent2 provided above; as neither binding is scoped, each injection
     * builds its own pair.
     */
    @Provides
    static ContractMarker acceptAllCookieConsentUseCase(GdprConsent2 setCookieConsentUseCase) {
      return new AcceptAllConsents(setCookieConsentUseCase);
    }

    /**
     * The config arrives as a Provider, so the page builder obtains it when it calls get rather
     * than at injection time.
     */
    @Provides
    @IntoMap
    @ClassKey(CookiePolicyViewModel.class)
    @HiltViewModelMap
    static ViewModel cookiePolicyViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        CoreCommonTracker tracker,
        StemCellFactory.Dependencies cellBuilderDependencies,
        Provider<SoldaniaConfig> config,
        NavigationStream navigationStream,
        DeepLinkFactory deepLinkFactory,
        ContractMarker acceptAllCookieConsentUseCase,
        EventRelay appEventStream) {
      return new CookiePolicyViewModel(savedStateHandle, uiEventStreamFactory, tracker,
          new CookiePolicyPageBuilder(cellBuilderDependencies, config), navigationStream,
          deepLinkFactory, acceptAllCookieConsentUseCase, appEventStream);
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    /**
     * Puts CookiePolicyViewModel in Hilt's key set, matching the class key of the provider above.
     */
    @Provides
    @IntoMap
    @ClassKey(CookiePolicyViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean cookiePolicyViewModel() {
      return true;
    }
  }
}
