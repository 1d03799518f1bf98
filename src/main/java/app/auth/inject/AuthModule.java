package app.auth.inject;

import android.content.Context;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import javax.inject.Provider;
import javax.inject.Singleton;

import java.util.Optional;

import activity.checks.ActivityCheck;
import app.domain.ConfigRepository;
import app.mapper.ConfigMapper;
import com.soldania.core.network.model.IziCoreNetworkConfig;
import com.squareup.moshi.Moshi;
import app.feature.cookie.CookiePolicyTrigger;
import app.jalvevex.events.EventRelay;
import app.preferences.ConsentPreferences;
import app.text.format.ErrorMessageConverter;
import app.text.format.PermissionMessageConverter;
import app.text.format.ServerErrorMessageConverter;
import app.tracking.AppCommonTracker;
import app.tracking.UsageTracker;
import com.soldania.core.data.model.SoldaniaConfig;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.network.model.exception.ServerException;
import com.soldania.feature.analytics.feature.CoreCommonTracker;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import localization.LokaliseStringProvider;
import text.TextSource;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * What the auth activity and its welcome page need: the app-wide message stream (UserMessenger) with
 * its error texts and tracker, the cookie-policy check run when the activity starts, the
 * activity's swipe and keyboard observers, and the view models Hilt's factory creates for them.
 */
@Module
public abstract class AuthModule {

  /** One message stream for the whole app: every screen shows the same current message. */
  @Provides
  @Singleton
  static UserMessenger userMessenger(
      @ApplicationContext Context context,
      LoggedMapper<Throwable, String> errorMessageConverter,
      CoreCommonTracker coreCommonTracker) {
    return new UserMessenger.UserMessengerBuilder(context, true, errorMessageConverter, coreCommonTracker)
        .build();
  }

  @Provides
  static LoggedMapper<Throwable, String> errorMessageConverter(
      TextSource textSource, LoggedMapper<ServerException, Optional<String>> serverExceptionConverter) {
    return new ErrorMessageConverter(
        textSource, serverExceptionConverter, new PermissionMessageConverter(textSource));
  }

  @Provides
  static LoggedMapper<ServerException, Optional<String>> serverErrorMessageConverter(
      Provider<SoldaniaConfig> config, TextSource textSource) {
    return new ServerErrorMessageConverter(config, textSource);
  }

  @Provides
  static SoldaniaConfig soldaniaConfig(ConfigRepository configRepository) {
    return configRepository.getConfig();
  }

  @Provides
  @Singleton
  static TextSource textSource(@ApplicationContext Context context) {
    return new LokaliseStringProvider(context);
  }

  @Provides
  @Singleton
  static ConsentPreferences consentPreferences(SharedPreferences preferences, Moshi moshi) {
    return new ConsentPreferences(preferences, moshi);
  }

  @Provides
  static LoggedMapper<IziCoreNetworkConfig, SoldaniaConfig> configMapper(ConsentPreferences preferences) {
    return new ConfigMapper(preferences);
  }

  @Provides
  @Singleton
  static UsageTracker usageTracker(@ApplicationContext Context context,
      ConsentPreferences consentPreferences, Moshi moshi) {
    // Segment's write key is a setting: the system property, else the string resource.
    String writeKey = System.getProperty("soldania.segmentWriteKey", context.getString(com.soldania.R.string.segment_write_key));
    return new analytics.SegmentAnalyticsTracker(context, false, false, writeKey, consentPreferences, moshi);
  }

  @Provides
  static CoreCommonTracker coreCommonTracker(UsageTracker usageTracker) {
    return new AppCommonTracker(usageTracker);
  }

  /** Activity-scope pieces of the auth activity. */
  @Module
  public abstract static class Activity {
    /** The auth activity's start check: the cookie policy, until consent was given once. */
    @Binds
    @IntoMap
    @ClassKey(com.soldania.feature.auth.AuthActivity.class)
    abstract ActivityCheck activityCheck(CookiePolicyViewModel check);

    @Provides
    static CookiePolicyTrigger cookiePolicyTrigger(
        ConsentPreferences preferences, NavigationStream navigationStream, EventRelay appEventStream) {
      return new CookiePolicyTrigger(preferences, navigationStream, appEventStream);
    }
  }

  /** The auth screens' view models, created by Hilt's view-model factory. */
  @Module
  public abstract static class ViewModels {
    @Binds
    @IntoMap
    @ClassKey(HomeViewModel.class)
    @HiltViewModelMap
    abstract ViewModel authHostViewModel(HomeViewModel viewModel);
  }

  /** The keys of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(HomeViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean authHostViewModel() {
      return true;
    }
  }
}
