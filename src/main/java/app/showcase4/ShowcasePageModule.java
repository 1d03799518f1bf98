package app.showcase4;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.Optional;
import java.util.Set;

import app.deeplink.route.DeepLinkPageConfigProvider;
import app.deeplink.route.ShowcasePageConfigResolver;
import app.showcase.ShowcaseRouteFactory;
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

  @Provides
  static Optional<ShowcasePageConfig> pageConfig(
      Activity activity, Fragment fragment, Set<DeepLinkPageConfigProvider> configProviders) {
    return Optional.ofNullable(
        new ShowcasePageConfigResolver(activity, fragment, activity.getIntent().getData(), configProviders)
            .resolve());
  }

  /** success/onboarding */
  @Provides
  @IntoSet
  static DeepLinkPageConfigProvider onboardingSuccess(
      ShowcasePageConfig.ShowcasePageConfigBuilder configBuilder, DeepLinkFactory deepLinkFactory) {
    return new ShowcaseRouteFactory(configBuilder, deepLinkFactory);
  }

  /** success/alridor/result */
  @Provides
  @IntoSet
  static DeepLinkPageConfigProvider alriDorResult(ShowcasePageConfig.ShowcasePageConfigBuilder configBuilder,
      DeepLinkFactory deepLinkFactory, app.cell3.ObdeRaFactory.Dependencies cellBuilderDependencies,
      app.tracking.UsageTracker usageTracker, text.TextSource textSource) {
    return new app.showcase.draberel.AlriDorShowcaseFactory(configBuilder, deepLinkFactory,
        new showcase.di.MireLiaCellFactory(cellBuilderDependencies), new app.tracking2.AlriDorTrackerImpl(usageTracker), textSource);
  }
}
