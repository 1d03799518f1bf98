/*
 * Supplies the two missions view models through Hilt's view-model map: ViewModels builds them, and
 * Keys marks their classes under the same class keys. Both view models get the same injected
 * collaborators. They differ only in class and in cell builder: a MissionHistoryCardSection for
 * the page and a ConcreteCellListBuilder for the history. The outer module also wraps the app's
 * SharedPreferences in a JobTreePreferences.
 */
package app.lorledex;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import app.cell3.ConcreteCellListBuilder;
import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import app.tracking.UsageTracker;
import app.sync2.JobTreePreferences;
import app.tracking2.MissionTrackerImpl;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.MissionTracker;
import datasource.MissionDataSource;
import format.LoggedMapper;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The my-missions page (route mymissions) and the missions history (route mymissions/history): their
 * view models, which load the worker's missions from the mission data source, and their keys.
 */
@Module
public abstract class MissionsModule {
  /**
   * Only static providers live here, so the module is never instantiated.
   */
  private MissionsModule() {}

  /** The job offer repository's preferences (the mission data source's implementation reads them). */
  @Provides
  static JobTreePreferences jobTreePreferences(SharedPreferences preferences) {
    // There is no scope annotation, so each request gets a new wrapper over the injected
    // preferences.
    return new JobTreePreferences(preferences);
  }

  @Module
  public abstract static class ViewModels {
    /**
     * Unscoped like the others, so every view model built below gets its own MissionTrackerImpl.
     */
    @Provides
    static MissionTracker missionTracker(UsageTracker usageTracker) {
      return new MissionTrackerImpl(usageTracker);
    }

    /**
     * A second provider under this same class key would make Dagger reject the map at build time.
     */
    @Provides
    @IntoMap
    @ClassKey(MissionPageViewModel.class)
    @HiltViewModelMap
    static ViewModel missionPageViewModel(
        EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper,
        StemCellFactory.Dependencies cellBuilderDependencies,
        MissionDataSource missionDataSource,
        DeepLinkFactory deepLinkFactory,
        NavigationStream navigationStream,
        MissionTracker missionTracker) {
      return new MissionPageViewModel(uiEventStreamFactory, errorMessageMapper,
          new MissionHistoryCardSection(cellBuilderDependencies), missionDataSource, deepLinkFactory,
          navigationStream, missionTracker);
    }

    /**
     * Two classes share the simple name MissionPageViewModel; writing the history one fully
     * qualified keeps the two keys apart.
     */
    @Provides
    @IntoMap
    @ClassKey(history.injection.MissionPageViewModel.class)
    @HiltViewModelMap
    static ViewModel missionHistoryViewModel(
        EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper,
        StemCellFactory.Dependencies cellBuilderDependencies,
        MissionDataSource missionDataSource,
        DeepLinkFactory deepLinkFactory,
        NavigationStream navigationStream,
        MissionTracker missionTracker) {
      // Takes the same arguments as the page view model, but with a fresh ConcreteCellListBuilder
      // as the cell builder.
      return new history.injection.MissionPageViewModel(uiEventStreamFactory, errorMessageMapper,
          new ConcreteCellListBuilder(cellBuilderDependencies), missionDataSource, deepLinkFactory,
          navigationStream, missionTracker);
    }
  }

  /** The keys of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    /**
     * Each key entry uses the class key of its provider in ViewModels; the returned true only
     * marks that key as present.
     */
    @Provides
    @IntoMap
    @ClassKey(MissionPageViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean missionPageViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(history.injection.MissionPageViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean missionHistoryViewModel() {
      return true;
    }
  }
}
