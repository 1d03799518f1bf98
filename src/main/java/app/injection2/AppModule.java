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
}
