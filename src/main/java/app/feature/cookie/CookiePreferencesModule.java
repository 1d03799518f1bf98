/*
 * Provides the cookie settings view model and the factory of its per-type sheet, and registers the
 * view model's key for Hilt. The view model gets the device consent preferences, a section builder
 * that reads the config lazily, the sheet factory and both consent use cases. The ContractMarker
 * and GdprConsent2 it injects have no provider in this module.
 */
package app.feature.cookie;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.consent.ContractMarker;
import app.consent.GdprConsent2;
import app.jalvevex.events.EventRelay;
import app.preferences.ConsentPreferences;
import com.soldania.core.data.model.SoldaniaConfig;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.analytics.feature.CoreCommonTracker;
import com.soldania.feature.cookieprefs.CookiePreferencesBottomSheetDialog;
import com.soldania.feature.cookieprefs.CookiePreferencesPageBuilder;
import com.soldania.feature.cookieprefs.CookiePreferencesViewModel;
import com.soldania.feature.cookieprefs.CookiePrefsSection;
import com.soldania.feature.showcase.config.ShowcasePageConfig;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The cookie settings page (cookie/policy/settings): its view model, with the consent use cases of
 * {@link CookiePolicyModule.ViewModels} and the per-type sheet's factory ({@link ViewModels}), and its
 * key ({@link Keys}).
 */
@Module
public abstract class CookiePreferencesModule {
  /**
   * Private so the module is never instantiated; only its static providers are used.
   */
  private CookiePreferencesModule() {}

  @Module
  public abstract static class ViewModels {
    /**
     * The returned lambda builds a new sheet and a new page builder on each call with a type; only
     * the config builder and the cell dependencies are reused across sheets.
     */
    @Provides
    static CookiePreferencesBottomSheetDialog.DialogFactory cookiePreferencesDialogFactory(
        ShowcasePageConfig.ShowcasePageConfigBuilder configBuilder,
        StemCellFactory.Dependencies cellBuilderDependencies) {
      return type -> new CookiePreferencesBottomSheetDialog(type, configBuilder,
          new CookiePreferencesPageBuilder(cellBuilderDependencies));
    }

    /**
     * The config comes as a Dagger Lazy: the first get resolves it and later gets return that same
     * value, unlike the Provider given to the cookie banner's builder.
     */
    @Provides
    @IntoMap
    @ClassKey(CookiePreferencesViewModel.class)
    @HiltViewModelMap
    static ViewModel cookiePreferencesViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        ConsentPreferences commonDevicePreferences,
        CoreCommonTracker tracker,
        StemCellFactory.Dependencies cellBuilderDependencies,
        Lazy<SoldaniaConfig> config,
        NavigationStream navigationStream,
        EventRelay appEventStream,
        ContractMarker acceptAllCookieConsentUseCase,
        GdprConsent2 setCookieConsentUseCase,
        CookiePreferencesBottomSheetDialog.DialogFactory dialogFactory) {
      return new CookiePreferencesViewModel(savedStateHandle, uiEventStreamFactory, commonDevicePreferences,
          tracker, new CookiePrefsSection(cellBuilderDependencies, config), navigationStream,
          appEventStream, acceptAllCookieConsentUseCase, setCookieConsentUseCase, dialogFactory);
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    /**
     * Puts CookiePreferencesViewModel in Hilt's key set, matching the class key of the provider
     * above.
     */
    @Provides
    @IntoMap
    @ClassKey(CookiePreferencesViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean cookiePreferencesViewModel() {
      return true;
    }
  }
}
