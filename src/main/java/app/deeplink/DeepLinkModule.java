/*
 * Supplies the deep-link resolver screen's collaborators and a view-model factory keyed by
 * DeepLinkResolverActivity. systemTracker feeds the resolver, and appFeatures is read from
 * AppFeaturesProvider. The activity's factory pulls its dependencies from their Providers only
 * when the view model is created. It reads the link from the activity's intent at that same
 * moment.
 */
package app.deeplink;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import app.campaign.UtmCampaignTracker;
import app.domain.params.TrackUtmUseCase;
import app.features.AppFeaturesProvider;
import app.jalvevex.events.EventRelay;
import app.preferences.AppSettings;
import app.tracking.SystemDeeplinkTracker;
import app.tracking.UsageTracker;
import com.soldania.core.data.model.system.AppFeatures;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.SystemTracker;
import com.soldania.feature.deeplink.DeepLinkResolverActivity;
import domain.DeepLinkRedirect;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * What the deep-link resolver screen needs: the UTM tracking, the resolver (with its deep-link
 * tracker) and, on the activity, the factory of its view model, built from the activity's link.
 */
@Module
public abstract class DeepLinkModule {

  @Provides
  static SystemTracker systemTracker(UsageTracker usageTracker) {
    return new SystemDeeplinkTracker(usageTracker);
  }

  @Provides
  static TrackUtmUseCase trackUtmUseCase(EventRelay appEventStream, AppSettings preferences, UsageTracker usageTracker) {
    return new UtmCampaignTracker(appEventStream, preferences, usageTracker);
  }

  @Provides
  static AppFeatures appFeatures(AppFeaturesProvider provider) {
    // Unscoped, so every injection or Provider.get() reads the provider again.
    return provider.getAppFeatures();
  }

  @Provides
  static DeepLinkResolver deepLinkResolver(
      Context context, SystemTracker systemTracker, DeepLinkFactory deepLinkFactory, Provider<AppFeatures> appFeatures) {
    // Given a Provider, the resolver gets the provider's current features each time it calls get()
    // on it, rather than a value fixed at construction.
    return new DeepLinkResolver(context, systemTracker, deepLinkFactory, appFeatures);
  }

  @Module
  public abstract static class Activity {
    /** The link the activity was opened with is resolved (the activity only receives outside links). */
    @Provides
    @IntoMap
    @ClassKey(DeepLinkResolverActivity.class)
    static ViewModelProvider.Factory deepLinkViewModelFactory(
        android.app.Activity activity,
        Provider<DeepLinkResolver> resolver,
        Provider<DeepLinkRedirect> ensureDeepLinkValidUseCase,
        Provider<TrackUtmUseCase> trackUtmUseCase,
        Provider<DeepLinkFactory> deepLinkFactory,
        Provider<NavigationStream> navigationStream) {
      // The requested class is not checked: a DeepLinkViewModel is built whatever is asked, and
      // the unchecked cast returns it as T.
      return new ViewModelProvider.Factory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass) {
          // getData() is read only when create runs, so it reflects the activity's intent at that
          // moment. It is null when the intent carries no data.
          return (T) new DeepLinkViewModel(
              true,
              activity.getIntent().getData(),
              resolver.get(),
              ensureDeepLinkValidUseCase.get(),
              trackUtmUseCase.get(),
              deepLinkFactory.get(),
              navigationStream.get());
        }
      };
    }
  }
}
