/*
 * Registers the job offer filter's view model with Hilt. ViewModels puts a JobOfferSearchViewModel
 * into the view-model map and Keys puts its class into the key set, both under
 * JobOfferSearchViewModel.class, which must stay matched.
 */
package app.joboffer.filter;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.autocomplete.AutocompleteNavigator;
import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.analytics.feature.JobOfferTracker;
import datasource.MissionDataSource;
import format.LoggedMapper;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** The job offer filter (JobOfferFilterFragment): its view model and key. */
@Module
public abstract class JobOfferFilterModule {
  /**
   * Only holds the nested modules and is never instantiated.
   */
  private JobOfferFilterModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(JobOfferSearchViewModel.class)
    @HiltViewModelMap
    static ViewModel jobOfferSearchViewModel(SavedStateHandle savedStateHandle, EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper, StemCellFactory.Dependencies dependencies,
        AutocompleteNavigator autocompleteNavigator, MissionDataSource missionDataSource, JobOfferTracker jobOfferTracker,
        NavigationStream navigationStream, EventRelay appEventStream) {
      // The filter controller (built from the cell dependencies) and the reducer are created new
      // for each view model; every other argument is passed through as injected.
      return new JobOfferSearchViewModel(savedStateHandle, uiEventStreamFactory, errorMessageMapper,
          new JobOfferFilterController(dependencies), autocompleteNavigator, missionDataSource, jobOfferTracker,
          navigationStream, appEventStream, new JobOfferFilterReducer());
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(JobOfferSearchViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean jobOfferSearchViewModel() {
      // The true value is only a marker; the class key is what counts.
      return true;
    }
  }
}
