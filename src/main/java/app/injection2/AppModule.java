package app.injection2;

import java.util.Set;

import javax.inject.Singleton;

import app.boot.Bootable;
import app.boot.Booter;
import app.logging.TimberLoggingConfig;
import app.navigation4.NavigatorFactory;
import com.soldania.core.navigation.NavigationStream;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;
import dagger.multibindings.Multibinds;

/**
 * Application-wide bindings of the start: the booter with the app's bootables, and the one
 * navigation stream that view models post to and every activity's navigator observes.
 */
@Module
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
  @Singleton
  static NavigationStream navigationStream() {
    return NavigatorFactory.Companion.createNavigator();
  }
}
