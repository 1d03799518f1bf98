/*
 * Registers the page config providers of the showcase hosts into one set and turns that set into
 * an optional page config. Each @IntoSet method adds one provider for one route. Each is built
 * from the shared config builder and link factory, some with a tracker or cell factory as well.
 * pageConfig then hands the whole set, with the activity's link, to ShowcasePageConfigResolver.
 */
package app.showcase4;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.Optional;
import java.util.Set;

import app.deeplink.route.DeepLinkPageConfigProvider;
import app.deeplink.route.ShowcasePageConfigResolver;
import app.showcase.ShowcaseRouteFactory;
import app.cell3.StemCellFactory;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.showcase.config.ShowcasePageConfig;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;
import dagger.multibindings.Multibinds;

/**
 * Fragment-scope page config of the showcase hosts (ShowcaseDialogFragment, ShowcaseFragment):
 * the config of the first provider whose route matches the link the activity was opened with,
 * else none.
 */
@Module
public abstract class ShowcasePageModule {

  @Multibinds
  abstract Set<DeepLinkPageConfigProvider> configProviders();

  /**
   * Unscoped, so each injection of the Optional resolves the link again against a newly provided
   * set.
   */
  @Provides
  static Optional<ShowcasePageConfig> pageConfig(
      Activity activity, Fragment fragment, Set<DeepLinkPageConfigProvider> configProviders) {
    // ofNullable turns a null from resolve() into Optional.empty(), so a link that no provider
    // claims gives an empty Optional instead of null; getIntent().getData() is itself null when
    // the activity was started without data.
    return Optional.ofNullable(
        new ShowcasePageConfigResolver(activity, fragment, activity.getIntent().getData(), configProviders)
            .resolve());
  }

  /** success/onboarding */
  @Provides
  @IntoSet
  static DeepLinkPageConfigProvider onboardingSuccess(
      ShowcasePageConfig.ShowcasePageConfigBuilder configBuilder, DeepLinkFactory deepLinkFactory) {
    // Takes no tracker, only the shared builder and link factory.
    return new ShowcaseRouteFactory(configBuilder, deepLinkFactory);
  }

  /** success/instruction */
  @Provides
  @IntoSet
  static DeepLinkPageConfigProvider instructionSuccess(ShowcasePageConfig.ShowcasePageConfigBuilder configBuilder,
      DeepLinkFactory deepLinkFactory, app.tracking.UsageTracker usageTracker) {
    // Wraps the injected UsageTracker in a new MissionTrackerImpl on every call; the instruction
    // disclaimer provider builds its own separate instance the same way.
    return new showcase2.ShowcaseRouteHandler(configBuilder, deepLinkFactory,
        new app.tracking2.MissionTrackerImpl(usageTracker));
  }

  /** success/cet/withdrawal */
  @Provides
  @IntoSet
  static DeepLinkPageConfigProvider cetWithdrawalSuccess(ShowcasePageConfig.ShowcasePageConfigBuilder configBuilder,
      DeepLinkFactory deepLinkFactory, com.soldania.feature.analytics.feature.CetTracker cetTracker) {
    // This constructor takes the link factory before the config builder, unlike the other CET
    // providers.
    return new app.showcase2.ShowcaseRoute(deepLinkFactory, configBuilder, cetTracker);
  }

  /** success/cet/subscription */
  @Provides
  @IntoSet
  static DeepLinkPageConfigProvider cetSubscriptionSuccess(ShowcasePageConfig.ShowcasePageConfigBuilder configBuilder,
      DeepLinkFactory deepLinkFactory, com.soldania.feature.analytics.feature.CetTracker cetTracker) {
    // Same three dependencies as the withdrawal and bonus providers, with the CetTracker last.
    return new app.showcase.navigation.ShowcaseDeepLinkRouter(configBuilder, deepLinkFactory, cetTracker);
  }

  /** success/delay/declare/confirmation */
  @Provides
  @IntoSet
  static DeepLinkPageConfigProvider delayDeclareSuccess(ShowcasePageConfig.ShowcasePageConfigBuilder configBuilder,
      DeepLinkFactory deepLinkFactory, com.soldania.feature.analytics.feature.AbsenceLateTracker tracker) {
    // Three classes named ShowcaseDeepLinkRouter are used in this module, from different packages:
    // this one is showcase.navigation, the subscription one is app.showcase.navigation and the
    // appointment-cancel one is app.showcase.link.
    return new showcase.navigation.ShowcaseDeepLinkRouter(configBuilder, deepLinkFactory, tracker);
  }

  /** doccollection/incomplete?type=id|vital (ShowcaseFragment) */
  @Provides
  @IntoSet
  static DeepLinkPageConfigProvider docCollectionIncomplete(
      ShowcasePageConfig.ShowcasePageConfigBuilder configBuilder, DeepLinkFactory deepLinkFactory) {
    // Built from the builder and link factory alone.
    return new app.doccollection.DocCollectionDeepLinkHandler(configBuilder, deepLinkFactory);
  }

  /** success/mirelia/confirmation (a capture's result sheet) */
  @Provides
  @IntoSet
  static DeepLinkPageConfigProvider captureSuccess(ShowcasePageConfig.ShowcasePageConfigBuilder configBuilder,
      DeepLinkFactory deepLinkFactory, showcase.di.DocCaptureCellFactory pageBuilder,
      app.fentenor.DocCaptureAnalytics tracker) {
    // Receives the injected DocCaptureCellFactory, whereas the alridor result provider builds its
    // own from StemCellFactory dependencies.
    return new app.showcase.mirelia.DocCaptureDialogShowcase(configBuilder, deepLinkFactory, pageBuilder, tracker);
  }

  /** success/cet/bonus/update */
  @Provides
  @IntoSet
  static DeepLinkPageConfigProvider cetBonusSuccess(ShowcasePageConfig.ShowcasePageConfigBuilder configBuilder,
      DeepLinkFactory deepLinkFactory, com.soldania.feature.analytics.feature.CetTracker cetTracker) {
    return new app.meldenia.CetShowcaseDeepLinkHandler(configBuilder, deepLinkFactory, cetTracker);
  }

  /** success/profile/form */
  @Provides
  @IntoSet
  static DeepLinkPageConfigProvider preferencesFormSuccess(ShowcasePageConfig.ShowcasePageConfigBuilder configBuilder,
      DeepLinkFactory deepLinkFactory, showcase.di.DocCaptureCellFactory pageBuilder,
      com.soldania.feature.analytics.feature.ProfileTracker tracker) {
    // Gets the same injected DocCaptureCellFactory type as the capture provider, plus a
    // ProfileTracker.
    return new showcase.ShowcaseBottomSheetPage(configBuilder, deepLinkFactory, pageBuilder, tracker);
  }

  /** success/norvolor/appointment/cancel */
  @Provides
  @IntoSet
  static DeepLinkPageConfigProvider medicalVisitCancelSuccess(ShowcasePageConfig.ShowcasePageConfigBuilder configBuilder,
      DeepLinkFactory deepLinkFactory) {
    // Needs no tracker, only the builder and link factory.
    return new app.showcase.link.ShowcaseDeepLinkRouter(configBuilder, deepLinkFactory);
  }

  /** success/contact/confirmation */
  @Provides
  @IntoSet
  static DeepLinkPageConfigProvider contactSuccess(ShowcasePageConfig.ShowcasePageConfigBuilder configBuilder,
      DeepLinkFactory deepLinkFactory, StemCellFactory.Dependencies cellBuilderDependencies,
      com.soldania.feature.analytics.feature.ContactTracker tracker) {
    // Builds a new ShowcasePageBuilder from the cell dependencies on each call and passes it
    // second, before the link factory.
    return new app.showcase3.ShowcaseDeepLinkHandler(configBuilder,
        new app.showcase3.ShowcasePageBuilder(cellBuilderDependencies), deepLinkFactory, tracker);
  }

  /** success/alridor/result */
  @Provides
  @IntoSet
  static DeepLinkPageConfigProvider securityTrainingResult(ShowcasePageConfig.ShowcasePageConfigBuilder configBuilder,
      DeepLinkFactory deepLinkFactory, app.cell3.StemCellFactory.Dependencies cellBuilderDependencies,
      app.tracking.UsageTracker usageTracker, text.TextSource textSource) {
    // Creates both a DocCaptureCellFactory and a SecurityTrainingTrackerImpl here instead of
    // injecting them; textSource goes last.
    return new app.showcase.draberel.SecurityTrainingShowcaseFactory(configBuilder, deepLinkFactory,
        new showcase.di.DocCaptureCellFactory(cellBuilderDependencies), new app.tracking2.SecurityTrainingTrackerImpl(usageTracker), textSource);
  }

  /** alridor/quiz/disclaimer (ShowcaseFragment) */
  @Provides
  @IntoSet
  static DeepLinkPageConfigProvider securityTrainingDisclaimer(ShowcasePageConfig.ShowcasePageConfigBuilder configBuilder,
      DeepLinkFactory deepLinkFactory, app.tracking.UsageTracker usageTracker) {
    // Takes the tracker before the link factory; the blocked-training provider below uses the same
    // order with its own new tracker.
    return new app.draberel.SecurityTrainingShowcaseProvider(configBuilder,
        new app.tracking2.SecurityTrainingTrackerImpl(usageTracker), deepLinkFactory);
  }

  /** showcase/alridor/blocked (ShowcaseFragment): a blocked training's page, which SecurityTrainingRouter opens */
  @Provides
  @IntoSet
  static DeepLinkPageConfigProvider securityTrainingBlocked(ShowcasePageConfig.ShowcasePageConfigBuilder configBuilder,
      DeepLinkFactory deepLinkFactory, app.tracking.UsageTracker usageTracker) {
    return new app.showcase.alridor.SecurityTrainingShowcase(configBuilder,
        new app.tracking2.SecurityTrainingTrackerImpl(usageTracker), deepLinkFactory);
  }

  /** instruction/disclaimer (ShowcaseFragment): a training's instruction to read, before its page */
  @Provides
  @IntoSet
  static DeepLinkPageConfigProvider instructionDisclaimer(ShowcasePageConfig.ShowcasePageConfigBuilder configBuilder,
      DeepLinkFactory deepLinkFactory, app.tracking.UsageTracker usageTracker) {
    // Gets a fresh MissionTrackerImpl, separate from the one the instruction success provider
    // builds.
    return new app.showcase.deeplink.SecurityTrainingDeepLinkHandler(configBuilder, deepLinkFactory,
        new app.tracking2.MissionTrackerImpl(usageTracker));
  }

  /** success/cashadvance/ask */
  @Provides
  @IntoSet
  static DeepLinkPageConfigProvider cashAdvanceSuccess(ShowcasePageConfig.ShowcasePageConfigBuilder configBuilder,
      DeepLinkFactory deepLinkFactory, app.tracking.UsageTracker usageTracker) {
    // CashAdvanceAnalytics wraps the same injected UsageTracker the other tracker wrappers use.
    return new app.showcase.cashadvance.CashAdvanceDeepLinkHandler(configBuilder, deepLinkFactory,
        new app.cashadvance2.CashAdvanceAnalytics(usageTracker));
  }

  /** success/degrees/confirmation */
  @Provides
  @IntoSet
  static DeepLinkPageConfigProvider degreeSuccess(ShowcasePageConfig.ShowcasePageConfigBuilder configBuilder,
      DeepLinkFactory deepLinkFactory) {
    // Its config ignores the link's contents, so any link matching the degree route gets the same
    // sheet.
    return new app.showcase.success.DegreeSuccessShowcase(configBuilder, deepLinkFactory);
  }

  /** success/timesheet/validation */
  @Provides
  @IntoSet
  static DeepLinkPageConfigProvider timesheetValidationSuccess(ShowcasePageConfig.ShowcasePageConfigBuilder configBuilder,
      DeepLinkFactory deepLinkFactory) {
    // This provider reads the link's isDispute parameter, so one route serves both descriptions.
    return new app.showcase.success.TimesheetValidationShowcase(configBuilder, deepLinkFactory);
  }
}
