package app.welcome;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import java.util.Locale;

import javax.inject.Provider;

import app.jalvevex.events.EventRelay;
import app.tracking.UsageTracker;
import app.tracking.auth.AuthHomeTracker;
import com.soldania.core.data.model.system.EnabledFeatures;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.AuthTracker;
import com.soldania.feature.locale.LocaleHelper;
import com.soldania.preference.CommonAppPreferences;
import io.reactivex.rxjava3.core.Observable;
import navigation.worker.Navigator;
import navigation.worker.WorkerNavigator;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * What the welcome page's view model needs: the worker navigator (sign-up, home), the current
 * locale as a stream, the auth tracker, and its entry in Hilt's view-model factory.
 * Still out of the build with the welcome page (see the auth part's report).
 */
@Module
public abstract class WelcomeModule {

  @Provides
  static Navigator navigator(
      NavigationStream navigationStream,
      DeepLinkFactory deepLinkFactory,
      Provider<EnabledFeatures> enabledFeatures,
      CommonAppPreferences commonAppPreferences) {
    return new WorkerNavigator(navigationStream, deepLinkFactory, enabledFeatures, commonAppPreferences);
  }

  @Provides
  static LocaleHelper localeHelper(
      @ApplicationContext Context context,
      CommonAppPreferences commonAppPreferences,
      Provider<UsageTracker> usageTracker,
      EventRelay appEventStream) {
    return new LocaleHelper(context, false, commonAppPreferences, usageTracker, appEventStream);
  }

  /** The app's locale, starting with the current one. */
  @Provides
  static Observable<Locale> localeObservable(LocaleHelper localeHelper) {
    return localeHelper.observeLocale();
  }

  @Provides
  static AuthTracker authTracker(UsageTracker usageTracker) {
    return new AuthHomeTracker(usageTracker);
  }

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Binds
    @IntoMap
    @ClassKey(WelcomeViewModel.class)
    @HiltViewModelMap
    abstract ViewModel welcomeViewModel(WelcomeViewModel viewModel);
  }

  /** On the activity component (the view-model factory's key set). */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(WelcomeViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean welcomeViewModel() {
      return true;
    }
  }
}
