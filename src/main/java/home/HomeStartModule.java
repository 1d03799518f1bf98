/*
 * Provides the system data source, the use cases that read from it, and the receiver, update
 * dialog and start-up check that HomeActivity uses. One SystemRepository is built per singleton
 * component, and each use-case provider here wraps that same instance, so the badges, the boot
 * script and the mobile versions come from one repository. The activity module files a
 * StartupPolicyHandler under HomeActivity in the ActivityCheck map. That handler is made of four
 * checks, and they share the injected event relay and navigation stream.
 */
package home;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.Collections;

import activity.checks.ActivityCheck;
import app.boot2.AppFeaturesConverter;
import app.boot2.BootScriptConverter;
import app.boot2.BootScriptModalConverter;
import app.boot2.BootTrackerConverter;
import app.boot2.DirectSupportConverter;
import app.boot2.MobileVersionConverter;
import app.boot2.MonitoringStatusConverter;
import app.boot2.ReviewAppConverter;
import app.boot2.ReviewAppCredentialsConverter;
import app.boot2.ReviewAppPageConverter;
import app.boot2.ReviewAppSectionConverter;
import app.boot2.SegmentIntegrationConverter;
import app.bootscript.GetBootScriptUseCase;
import app.deeplink.DeepLinkSourceFunction;
import app.deeplink.StartupDeepLinkHandler;
import app.feature.cookie.CookiePolicyGate;
import app.feature.scope.FeatureScopeFour;
import app.network.ApiServiceProvider;
import app.preferences.ConsentPreferences;
import app.repository3.SystemRepository;
import app.source3.SystemSourceConverter;
import app.update.InAppUpdateManager;
import app.update.SystemDataFetcher;
import badges.ContactBadgesMapper;
import badges.DocumentsBadgesMapper;
import badges.HomeBadgesMapper;
import badges.MissionBadgesMapper;
import badges.ProfileBadgesMapper;
import badges.AbsenceLateBadgesMapper;
import badges.WorkerPreferencesBadgesMapper;
import com.soldania.core.data.model.ds.DSBlocInfo;
import com.soldania.core.data.model.system.EnabledFeatures;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.CoreCommonTracker;
import com.soldania.feature.inappupdate.InAppUpdateReadyDialog;
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput;
import com.soldania.core.data.model.SoldaniaConfig;
import dialog.TimesheetDialog;
import downloadevents.DownloadCompleteReceiver;
import ds.mapper.DSBlocInfoActionMapper;
import ds.mapper.DSBlocInfoMapper;
import com.soldania.feature.home.HomeActivity;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import format.LoggedMapper;
import javax.inject.Provider;
import javax.inject.Singleton;
import objectstore.ObjectStore;
import onboarding.DeepLinkStartupHandler;
import text.TextSource;
import com.soldania.preference.CommonAppPreferences;
import datasource.SystemDataSource;

import app.jalvevex.events.EventRelay;
import app.preferences.AppSettings;
import app.feature.scope.FeatureScopeThree;
import com.soldania.core.navigation.NavigationStream;

import dagger.Module;
import dagger.Provides;

/**
 * What HomeActivity's start needs besides {@link HomeModule}: the system data source behind the
 * home badges, the boot script and the mobile versions (singleton component), the download-complete
 * receiver, and the start-up policy ({@link Activity}, for the activity component).
 */
@Module
public abstract class HomeStartModule {

  /**
   * The system data (boot script, mobile versions, badges, ...) from the API. No review apps are
   * configured in this build, so both review-app section lists are empty.
   */
  @Provides
  @Singleton
  static SystemDataSource systemDataSource(
      ApiServiceProvider serviceProvider,
      ObjectStore.Provider objectStoreProvider,
      LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter,
      ConsentPreferences commonDevicePreferences,
      Provider<SoldaniaConfig> config) {
    // SystemRepository takes its converters and mappers by position, so the argument order must
    // match its constructor. Each converter but the injected blocInfoConverter is built here with
    // new, so the repository owns its instances. The config stays a Provider, so it is fetched
    // when the repository asks for it, not at construction.
    return new SystemRepository(serviceProvider, objectStoreProvider,
        new MobileVersionConverter(),
        new BootScriptConverter(new BootScriptModalConverter()),
        new BootTrackerConverter(),
        new AppFeaturesConverter(new DirectSupportConverter()),
        new DocumentsBadgesMapper(),
        new HomeBadgesMapper(),
        new MissionBadgesMapper(),
        new ProfileBadgesMapper(),
        new WorkerPreferencesBadgesMapper(),
        new ContactBadgesMapper(),
        new AbsenceLateBadgesMapper(),
        new ReviewAppPageConverter(
            new ReviewAppSectionConverter(new ReviewAppConverter(), new ReviewAppCredentialsConverter()),
            blocInfoConverter),
        new MonitoringStatusConverter(),
        new SegmentIntegrationConverter(),
        Collections::emptyList,
        Collections::emptyList,
        commonDevicePreferences,
        config);
  }

  /** The design system's bloc-info converter (also asked for by RepositoryModule's converters). */
  @Provides
  static LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter() {
    // This is unscoped, so every caller, the repository above included, gets a new mapper with its
    // own action mapper.
    return new DSBlocInfoMapper(new DSBlocInfoActionMapper());
  }

  /** The home badges use case of HomeViewModel. */
  @Provides
  static FeatureScopeThree homeBadgesUseCase(SystemDataSource systemDataSource) {
    // The wrapper is unscoped but reads the singleton SystemDataSource, so every copy sees the
    // same repository.
    return new SystemSourceConverter(systemDataSource);
  }

  @Provides
  static GetBootScriptUseCase getBootScriptUseCase(SystemDataSource systemDataSource) {
    // This boot-script use case is the one StartupDeepLinkHandler receives in the start-up policy
    // below.
    return new DeepLinkSourceFunction(systemDataSource);
  }

  /** The mobile-version use case of the in-app update check. */
  @Provides
  static FeatureScopeFour mobileVersionUseCase(SystemDataSource systemDataSource) {
    // This also wraps the singleton source, and the start-up policy passes it to
    // InAppUpdateManager.
    return new SystemDataFetcher(systemDataSource);
  }

  /** The download-complete receiver HomeActivity registers while started. */
  @Provides
  static BroadcastReceiver downloadCompleteReceiver(EventRelay appEventStream) {
    // This is unscoped, so a new receiver is built per injection, and whoever registers it must
    // unregister that same instance.
    return new DownloadCompleteReceiver(appEventStream);
  }

  @Provides
  static TimesheetDialog inAppUpdateReadyDialog(EventRelay appEventStream) {
    // InAppUpdateReadyDialog is bound under the TimesheetDialog type. The start-up policy takes it
    // through a Provider, so each get() builds a new dialog.
    return new InAppUpdateReadyDialog(appEventStream);
  }

  /** For the activity component. */
  @Module
  public abstract static class Activity {
    /**
     * HomeActivity's start-up policy: cookie consent, in-app update (no staging toast), the
     * onboarding-success link and the pending or boot-script deep link, in that order.
     */
    @Provides
    @IntoMap
    @ClassKey(HomeActivity.class)
    static ActivityCheck startupPolicy(
        ConsentPreferences consentPreferences,
        NavigationStream navigationStream,
        EventRelay appEventStream,
        Context context,
        TextSource textSource,
        AppSettings appPreferences,
        FeatureScopeFour getMobileVersionUseCase,
        Provider<EnabledFeatures> enabledFeatures,
        Provider<TimesheetDialog> updateReadyDialogProvider,
        CoreCommonTracker coreCommonTracker,
        DeepLinkFactory deepLinkFactory,
        GetBootScriptUseCase getBootScriptUseCase,
        CommonAppPreferences commonAppPreferences) {
      // @ClassKey(HomeActivity.class) files this check under HomeActivity in the ActivityCheck
      // map, and a second contribution under the same key would be a duplicate-key error in
      // Dagger. The update dialog reaches InAppUpdateManager as a Provider, so it is built only
      // when asked for, and the same appEventStream is handed to the gate, the update manager, the
      // boot-script handler and the policy itself.
      return new StartupPolicyHandler(
          new CookiePolicyGate(consentPreferences, navigationStream, appEventStream),
          new InAppUpdateManager(context, textSource, false, appPreferences, getMobileVersionUseCase,
              enabledFeatures, appEventStream, updateReadyDialogProvider, navigationStream,
              coreCommonTracker),
          new DeepLinkStartupHandler(consentPreferences, navigationStream, deepLinkFactory),
          new StartupDeepLinkHandler(getBootScriptUseCase, navigationStream, commonAppPreferences,
              deepLinkFactory, appEventStream),
          appEventStream);
    }
  }
}
