/*
 * Builds the country and language dialog's view model for Hilt. ViewModels puts a provider into
 * the view-model map under the view model's class, and Keys puts the same class key into the key
 * set on the activity side, so the two entries must keep matching keys. Each call derives a
 * release flag from the app's debuggable bit and hands it to the view model's constructor, along
 * with the injected streams, use cases and server URL.
 */
package ui.locale;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.feature.scope.SetLocaleUseCase;
import app.jalvevex.events.EventRelay;
import app.language.SetWorkerLanguageUseCase;
import app.marker.RefreshConfigUseCase;
import app.marker.RefreshWorkerUseCase;
import com.soldania.android.dialog.base.country.CountryLanguageLocaleDialogViewModel;
import com.soldania.android.dialog.base.country.CountryPageBuilder;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.locale.ChangeCountryConfirmDialog;
import com.soldania.feature.locale.ChangeLanguageConfirmDialog;
import com.soldania.feature.locale.LocaleHelper;
import feedback.message.UserMessenger;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The country and language dialog (CountryLanguageLocaleDialog): its view model, with its page
 * builder and its two confirm dialogs, and the server URL a review app replaces.
 */
@Module
public abstract class CountryLocaleModule {
  /**
   * No instance is ever made; every provider is static.
   */
  private CountryLocaleModule() {}

  /** On the view-model component. A release build is one the system does not mark debuggable. */
  @Module
  public abstract static class ViewModels {
    /**
     * Runs each time Hilt creates this view model, so nothing built here is shared between view
     * model instances.
     */
    @Provides
    @IntoMap
    @ClassKey(CountryLanguageLocaleDialogViewModel.class)
    @HiltViewModelMap
    static ViewModel countryLanguageLocaleDialogViewModel(
        SavedStateHandle savedStateHandle,
        @ApplicationContext Context context,
        EventRelay.Factory uiEventStreamFactory,
        NavigationStream navigationStream,
        EventRelay appEventStream,
        UserMessenger headsUpStream,
        DeepLinkFactory deepLinkFactory,
        StemCellFactory.Dependencies cellBuilderDependencies,
        LocaleHelper localeHelper,
        SetLocaleUseCase setLocaleUseCase,
        RefreshWorkerUseCase refreshWorkerUseCase,
        RefreshConfigUseCase refreshConfigUseCase,
        SetWorkerLanguageUseCase setWorkerLanguageUseCase,
        @Named("serverUrl") String serverUrl) {
      // The mask isolates the debuggable bit: when the bit is set the result is nonzero and
      // isRelease is false; when it is clear the result is 0 and isRelease is true.
      boolean isRelease = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
      // Arguments are positional, so their order must follow the constructor's; the page builder
      // and both confirm dialogs are new objects for each view model.
      return new CountryLanguageLocaleDialogViewModel(savedStateHandle, uiEventStreamFactory,
          navigationStream, appEventStream, headsUpStream, deepLinkFactory,
          new CountryPageBuilder(cellBuilderDependencies), isRelease, localeHelper, setLocaleUseCase,
          refreshWorkerUseCase, refreshConfigUseCase, setWorkerLanguageUseCase,
          new ChangeCountryConfirmDialog(), new ChangeLanguageConfirmDialog(), serverUrl);
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(CountryLanguageLocaleDialogViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean countryLanguageLocaleDialogViewModel() {
      // Only the key counts here; the value true is a marker.
      return true;
    }
  }
}
