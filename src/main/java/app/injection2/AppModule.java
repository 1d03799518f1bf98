package app.injection2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import javax.inject.Singleton;

import app.boot.Bootable;
import app.boot.Booter;
import app.jalvevex.events.EventRelay;
import app.logging.TimberLoggingConfig;
import app.navigation4.NavigatorFactory;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.preference.CommonAppPreferences;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.multibindings.IntoSet;
import dagger.multibindings.Multibinds;

/**
 * Application-wide bindings of the start: the booter with the app's bootables, and the one
 * navigation stream that view models post to and every activity's navigator observes.
 */
@Module(includes = NetworkModule.class)
public abstract class AppModule {

  @Multibinds
  abstract Set<Bootable> bootables();

  @Provides
  @Singleton
  static Booter booter(Set<Bootable> bootables) {
    return new Booter(bootables);
  }

  /** Plants the debug log tree (the release one reports to Crashlytics). */
  @Provides
  @IntoSet
  static Bootable timberLogging() {
    return new TimberLoggingConfig(false);
  }

  @Provides
  @IntoSet
  static Bootable navigationInitializer() {
    return new app.navigation3.NavigationInitializer();
  }

  /** Over-the-air translations (Lokalise), fetched in the app's locale. */
  @Provides
  @IntoSet
  static Bootable lokaliseInitializer(Context context,
      javax.inject.Provider<com.soldania.feature.locale.LocaleHelper> localeHelper) {
    return new localization.LokaliseInitializer(context, false, localeHelper);
  }

  @Provides
  @Singleton
  static NavigationStream navigationStream() {
    return NavigatorFactory.Companion.createNavigator();
  }

  /** The app-wide event bus (appEventStream): one relay every screen and service posts to. */
  @Provides
  @Singleton
  static EventRelay appEventStream() {
    return new EventRelay();
  }

  /** A plain Context is the application's (the code names no qualifier). */
  @Provides
  static Context context(@ApplicationContext Context context) {
    return context;
  }

  /** The app's preferences file (the one CoreProvider.getAppPreferences names). */
  @Provides
  @Singleton
  static SharedPreferences sharedPreferences(@ApplicationContext Context context) {
    return context.getSharedPreferences("13374242aca20d0a6b87bd93e725ff7f", Context.MODE_PRIVATE);
  }

  @Provides
  @Singleton
  static CommonAppPreferences commonAppPreferences(SharedPreferences preferences) {
    return new CommonAppPreferences(preferences);
  }

  /** Shows the in-app rating flow after an analytics event, at most once a minute. */
  @Provides
  @IntoSet
  static Bootable inAppRatingTrigger(EventRelay appEventStream, NavigationStream navigationStream,
      javax.inject.Provider<com.soldania.core.data.model.system.EnabledFeatures> enabledFeatures) {
    return new feature.rating.InAppRatingTrigger(appEventStream, navigationStream, enabledFeatures);
  }

  /** Braze's activity tracking (sessions, in-app messages on the home screen). */
  @Provides
  @IntoSet
  static Bootable brazeStartup(android.app.Application application) {
    return new app.braze.BrazeStartup(application);
  }

  /** Firebase reporting: analytics and Crashlytics collection, the user id, the crash handler. */
  @Provides
  @IntoSet
  static Bootable firebaseInitializer(Context context, app.user.GetUserUseCase getUserUseCase,
      app.network.NetworkManager networkManager) {
    return new analytics2.FirebaseInitializer(context, getUserUseCase, networkManager,
        new app.recycler.DuplicateIdExceptionMapper());
  }

  /** Tracks a tapped info block (BlocInfoEvent on the event bus), then opens its link. */
  @Provides
  @IntoSet
  static Bootable appEventTooltipTracker(EventRelay appEventStream,
      javax.inject.Provider<NavigationStream> navigationStream,
      javax.inject.Provider<com.soldania.feature.analytics.feature.CoreCommonTracker> coreCommonTracker) {
    return new tooltip.AppEventTooltipTracker(appEventStream, navigationStream, coreCommonTracker);
  }

  /** Registers the fragment-resume breadcrumbs on every activity created after the start. */
  @Provides
  @IntoSet
  static Bootable screenTracking(android.app.Application application) {
    return new analytics.tracking.ScreenTrackingModule(application,
        () -> new analytics.tracking.FragmentTrackingCallbacks(
            () -> new analytics.tracking.FragmentResumeLogger()));
  }
}
