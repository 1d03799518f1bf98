/*
 * Registers the applications-list view model with Hilt. The ViewModels provider builds
 * ApplicationViewModel by hand from the injected dependencies, wraps the cell-builder dependencies
 * in a new ApplicationCellFactory, and puts the result in Hilt's view-model map under the
 * ApplicationViewModel class. Keys adds the same class key to the view-model key set. The two
 * entries must share that key, or the view model cannot be looked up.
 */
package com.soldania.feature.applications;

import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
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
 * My applications (route myapplications): its view model, which loads the worker's applications
 * from the mission data source, and its key.
 */
@Module
public abstract class ApplicationModule {
  /**
   * The private constructor means this outer class is never instantiated. It only holds the two
   * nested modules.
   */
  private ApplicationModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(ApplicationViewModel.class)
    @HiltViewModelMap
    static ViewModel applicationViewModel(
        EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper,
        StemCellFactory.Dependencies cellBuilderDependencies,
        MissionDataSource missionDataSource,
        DeepLinkFactory deepLinkFactory,
        NavigationStream navigationStream,
        MissionTracker missionTracker) {
      // Each call makes a fresh ApplicationCellFactory. The other arguments go to the constructor
      // unchanged.
      return new ApplicationViewModel(uiEventStreamFactory, errorMessageMapper,
          new ApplicationCellFactory(cellBuilderDependencies), missionDataSource, deepLinkFactory,
          navigationStream, missionTracker);
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(ApplicationViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean applicationViewModel() {
      // The value true is only a marker. The key's presence in the set is what matters.
      return true;
    }
  }
}
