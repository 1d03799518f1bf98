/*
 * Supplies the welcome page's view-model dependencies through Dagger: a worker navigator, a
 * LocaleHelper built on the application context, the locale stream taken from that helper,
 * cell-builder formatters fixed to the locale at provision time, and an auth tracker. Two nested
 * modules register WelcomeViewModel in Hilt's view-model map, one binding the instance Dagger
 * builds and one adding its class key to the key set; both must use the same class key.
 */
package app.welcome;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import java.util.Locale;

import javax.inject.Provider;

import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import app.text.format.CurrencyFormatter;
import app.text.format.CurrencySignFormatter;
import app.text.format.CurrencyWholeFormatter;
import app.text.format.DurationFormatter;
import app.text.format.IntegerFormatter;
import app.text.format.PhoneNumberFormatter;
import app.text.format.TimeFormatter;
import app.text.format.TimeRangeFormatter;
import app.text.format.TimeRangeListFormatter;
import app.time.LocalizedDateFormats;
import com.soldania.feature.locale.LocaleFeaturesResolver;
import text.TextSource;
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
    // No scope annotation, so each injection builds a new WorkerNavigator; enabled features are
    // passed as a Provider, so no EnabledFeatures is created here.
    return new WorkerNavigator(navigationStream, deepLinkFactory, enabledFeatures, commonAppPreferences);
  }

  @Provides
  static LocaleHelper localeHelper(
      @ApplicationContext Context context,
      CommonAppPreferences commonAppPreferences,
      Provider<UsageTracker> usageTracker,
      EventRelay appEventStream) {
    // The second argument is a fixed false and the usage tracker comes as a Provider; without a
    // scope, each provision builds a separate helper.
    return new LocaleHelper(context, false, commonAppPreferences, usageTracker, appEventStream);
  }

  /** The app's locale, starting with the current one. */
  @Provides
  static Observable<Locale> localeObservable(LocaleHelper localeHelper) {
    // Each provision builds its own helper, so this stream comes from a helper other than the one
    // the formatters read.
    return localeHelper.observeLocale();
  }

  /** What the cell builders (StemCellFactory) format with: the formatters of the app's locale. */
  @Provides
  static StemCellFactory.Dependencies cellBuilderDependencies(
      @ApplicationContext Context context, TextSource textSource, LocaleHelper localeHelper) {
    // The locale is read once, so these formatters keep it even if the app's locale later changes;
    // only a new provision picks up the change.
    Locale locale = localeHelper.getLocale();
    // One DurationFormatter is shared: the time-range formatter wraps it and the same instance
    // goes into the dependencies, and the range-list formatter wraps this time-range formatter in
    // turn.
    DurationFormatter durationFormatter = new DurationFormatter(textSource);
    TimeRangeFormatter timeRangeFormatter = new TimeRangeFormatter(textSource, durationFormatter);
    // The arguments are positional and must follow the Dependencies constructor's order; the last
    // one resolves locale features for the same locale with a fixed false flag.
    return new StemCellFactory.Dependencies(
        context,
        textSource,
        new LocalizedDateFormats(locale),
        new IntegerFormatter(locale),
        new PhoneNumberFormatter(locale),
        new CurrencyFormatter(locale),
        new CurrencySignFormatter(locale),
        new CurrencyWholeFormatter(locale),
        new TimeFormatter(locale),
        durationFormatter,
        timeRangeFormatter,
        new TimeRangeListFormatter(timeRangeFormatter, textSource),
        new LocaleFeaturesResolver(locale, false).resolve());
  }

  @Provides
  static AuthTracker authTracker(UsageTracker usageTracker) {
    // The auth tracker is the home-screen one, built over the usage tracker.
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
      // Only the class key counts in the key set; the value is always true.
      return true;
    }
  }
}
