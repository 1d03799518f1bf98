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
import com.soldania.feature.cookieprefs.BravoLorBottomSheetDialog;
import com.soldania.feature.cookieprefs.BravoLorPageBuilder;
import com.soldania.feature.cookieprefs.BravoLorViewModel;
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
public abstract class BravoLorModule {
  private BravoLorModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    static BravoLorBottomSheetDialog.DialogFactory bravoLorDialogFactory(
        ShowcasePageConfig.ShowcasePageConfigBuilder configBuilder,
        StemCellFactory.Dependencies cellBuilderDependencies) {
      return type -> new BravoLorBottomSheetDialog(type, configBuilder,
          new BravoLorPageBuilder(cellBuilderDependencies));
    }

    @Provides
    @IntoMap
    @ClassKey(BravoLorViewModel.class)
    @HiltViewModelMap
    static ViewModel bravoLorViewModel(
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
        BravoLorBottomSheetDialog.DialogFactory dialogFactory) {
      return new BravoLorViewModel(savedStateHandle, uiEventStreamFactory, commonDevicePreferences,
          tracker, new CookiePrefsSection(cellBuilderDependencies, config), navigationStream,
          appEventStream, acceptAllCookieConsentUseCase, setCookieConsentUseCase, dialogFactory);
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(BravoLorViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean bravoLorViewModel() {
      return true;
    }
  }
}
