/*
 * Wires the home shell into Dagger and Hilt: start-up tasks are contributed as elements of one
 * multibound Bootable set, the refresh use-case interfaces are bound to their server classes, and
 * the activity and view-model components get nested modules of their own. RefreshUserUseCase,
 * RefreshWorkerUseCase and RefreshConfigUseCase are consumed by StartSteps, so those binds must be
 * reachable wherever StartSteps is installed. HomeViewModel is registered twice, as a provider in
 * the view-model map and as a key in the key set, and Hilt needs both under the same class key to
 * create it.
 */
package home;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;

import java.util.Locale;

import javax.inject.Provider;

import analytics.tracking.UserTrackingModule;

import app.boot.Bootable;
import app.feature.scope.FeatureScopeThree;
import app.feature.scope.GetBootTrackerUseCase;
import app.features.AppFeatureRefresher;
import app.jalvevex.events.EventRelay;
import app.joboffer3.JobOfferSharingCleaner;
import app.keyboard.KeyboardVisibilityObserver;
import app.listener.FragmentSwipeListener;
import app.user.GetUserUseCase;
import app.marker.RefreshConfigUseCase;
import app.marker.RefreshUserUseCase;
import app.marker.RefreshWorkerUseCase;
import app.network.ClassNameRegistry;
import app.network.NetworkManager;
import app.network.ServerCredentials;
import app.preferences.AppSettings;
import app.repository.UserRepository;
import app.startup.RefreshConfigFromServer;
import app.startup.RefreshConfigTask;
import app.startup.RefreshUserFromServer;
import app.startup.RefreshUserWorkerTask;
import app.startup.RefreshWorkerFromServer;
import app.tracking.UsageTracker;
import app.waf.NetworkInitializer;
import app.waf.ServerCredentialsProvider;
import com.soldania.core.data.model.system.AppFeatures;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.locale.LocaleHelper;
import com.soldania.preference.CommonAppPreferences;
import datasource.SystemDataSource;
import feedback.message.UserMessenger;
import io.reactivex.rxjava3.core.Observable;
import kotlin.Unit;
import notification.NotificationChannelCreator;
import notification.NotificationChannelSetup;
import notification.NotificationChannelsInitializer;
import scope.FeatureScope;
import text.TextSource;
import tracking.campaign.CampaignTrackingResetter;
import usecase.GetWorkerProfileUseCase;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;

/**
 * Bindings of the home shell and of the app's start steps: the bootables that the booter runs
 * (singleton component), the home view model (view-model component, {@link ViewModels}) and its
 * key ({@link Keys}).
 */
@Module
public abstract class HomeModule {

  /**
   * This is unscoped, so each injection point gets its own wrapper around the injected
   * UsageTracker.
   */
  @Provides
  static HomeTabUsageTracker homeTabUsageTracker(UsageTracker usageTracker) {
    return new HomeTabUsageTracker(usageTracker);
  }

  @Provides
  @IntoSet
  static Bootable jobOfferSharingCleaner(CommonAppPreferences preferences) {
    return new JobOfferSharingCleaner(preferences);
  }

  @Provides
  @IntoSet
  static Bootable campaignTrackingResetter(
      AppSettings appPreferences, UsageTracker usageTracker, EventRelay appEventStream) {
    return new CampaignTrackingResetter(appPreferences, usageTracker, appEventStream);
  }

  @Binds
  abstract RefreshUserUseCase refreshUserUseCase(RefreshUserFromServer useCase);

  @Binds
  abstract RefreshWorkerUseCase refreshWorkerUseCase(RefreshWorkerFromServer useCase);

  @Binds
  abstract RefreshConfigUseCase refreshConfigUseCase(RefreshConfigFromServer useCase);

  /**
   * Start steps of the singleton component: the user and worker, config and app features refreshed,
   * the notification channels made, the server credentials of the app's locale, the user tracker.
   */
  @Module
  public abstract static class StartSteps {
    @Provides
    static NotificationChannelSetup notificationChannelSetup(Context context, TextSource textSource) {
      // The lambda defers building NotificationChannelCreator until the setup asks for it, and
      // each call builds a fresh creator from the captured context and text source.
      return new NotificationChannelSetup(() -> new NotificationChannelCreator(context, textSource));
    }

    /**
     * The one server-URL setting serves every country; a production build (as LocaleHelper is
     * built) takes no review app's credentials.
     */
    @Provides
    static ServerCredentialsProvider serverCredentialsProvider(
        LocaleHelper localeHelper, ServerCredentials credentials, SystemDataSource systemDataSource) {
      // The locale is passed as a method reference, so it is read each time the provider asks
      // rather than fixed here; all three credential suppliers return the same injected
      // ServerCredentials object.
      return new ServerCredentialsProvider(localeHelper::getLocale, true, () -> credentials, () -> "",
          () -> credentials, () -> "", () -> credentials, () -> "", systemDataSource);
    }

    @Provides
    @IntoSet
    static Bootable userTracking(GetUserUseCase getUserUseCase,
        GetWorkerProfileUseCase getWorkerProfileUseCase,
        GetBootTrackerUseCase getBootTrackerUseCase, Provider<UsageTracker> usageTracker) {
      // usageTracker::get hands over the Provider's lookup, so the UsageTracker is resolved each
      // time the module calls it, not when this bootable is built.
      return new UserTrackingModule(getUserUseCase, getWorkerProfileUseCase, getBootTrackerUseCase,
          usageTracker::get);
    }

    @Provides
    @IntoSet
    static Bootable refreshUserWorker(
        UserRepository userRepository,
        RefreshUserUseCase refreshUserUseCase,
        RefreshWorkerUseCase refreshWorkerUseCase) {
      // This task takes the interface types bound above, so changing a @Binds target changes what
      // it refreshes without touching this method.
      return new RefreshUserWorkerTask(userRepository, refreshUserUseCase, refreshWorkerUseCase);
    }

    @Provides
    @IntoSet
    static Bootable notificationChannels(
        AppSettings appPreferences, NotificationChannelSetup repository) {
      return new NotificationChannelsInitializer(appPreferences, repository);
    }

    @Provides
    @IntoSet
    static Bootable refreshConfig(
        RefreshConfigUseCase refreshConfigUseCase, SystemDataSource systemDataSource) {
      return new RefreshConfigTask(refreshConfigUseCase, systemDataSource);
    }

    @Provides
    @IntoSet
    static Bootable networkInitializer(
        NetworkManager networkManager,
        ClassNameRegistry objectRepository,
        ServerCredentialsProvider serverCredentialsProvider,
        EventRelay appEventStream,
        Observable<Locale> localeObservable) {
      // The initializer receives the credentials provider built in this module and the injected
      // Observable of locales.
      return new NetworkInitializer(
          networkManager, objectRepository, serverCredentialsProvider, appEventStream, localeObservable);
    }

    @Provides
    @IntoSet
    static Bootable appFeatureRefresher(
        EventRelay appEventStream, FeatureScope<Unit, AppFeatures> refreshAppFeatureUseCase) {
      return new AppFeatureRefresher(appEventStream, refreshAppFeatureUseCase);
    }
  }

  /**
   * For the activity component: the lifecycle observers HomeActivity adds (the same ones other
   * activities inject; install once).
   */
  @Module
  public abstract static class Activity {
    @Provides
    @dagger.hilt.android.scopes.ActivityScoped
    static FragmentSwipeListener fragmentSwipeListener(android.app.Activity activity) {
      return new FragmentSwipeListener((AppCompatActivity) activity);
    }

    /**
     * This is unscoped, so unlike the swipe listener, each injection builds a new observer for the
     * activity.
     */
    @Provides
    static KeyboardVisibilityObserver keyboardVisibilityObserver(android.app.Activity activity) {
      return new KeyboardVisibilityObserver(activity);
    }
  }

  /** For the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(HomeViewModel.class)
    @HiltViewModelMap
    static ViewModel homeViewModel(
        EventRelay.Factory uiEventStreamFactory,
        UserMessenger headsUpStream,
        EventRelay appEventStream,
        NavigationStream navigationStream,
        HomeTabUsageTracker homeUsageTracker,
        FeatureScopeThree getHomeBadgesUseCase) {
      return new HomeViewModel(uiEventStreamFactory, headsUpStream, appEventStream,
          navigationStream, homeUsageTracker, getHomeBadgesUseCase);
    }
  }

  /** The key set of the activities' view-model factories. */
  @Module
  public abstract static class Keys {
    /**
     * The key set tells Hilt which classes it may build from the view-model map; the value is
     * always true, and only the HomeViewModel key matters.
     */
    @Provides
    @IntoMap
    @ClassKey(HomeViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean homeViewModel() {
      return true;
    }
  }
}
