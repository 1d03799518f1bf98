/*
 * Wires the job-tree screens into Hilt's view-model map. The jobTreeNavigator binding supplies an
 * AutocompleteResultNavigator, and both view-model factories take it as a parameter.
 * JobTreeViewModel also gets a freshly built section builder and a page use case over the mission
 * data source, while JobTreeDetailViewModel gets a freshly built detail page builder. Keys mirrors
 * ViewModels with one class-key entry per view model.
 */
package app.drarolix;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.domain.GetJobOfferJobTreePageUseCase;
import app.jalvevex.events.EventRelay;
import app.quadavan.JobTreeDetailViewModel;
import app.quadavan.JobOfferTreeDetailPageBuilder;
import autocomplete.AutocompleteResultNavigator;
import autocomplete.JobTreeNavigator;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.JobOfferTracker;
import datasource.MissionDataSource;
import format.LoggedMapper;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The job-category tree (routes joboffer/drarolix and joboffer/drarolix/detail): its two view
 * models with the tree's page use case and the navigator that ends the browsing with the pick, and
 * their keys.
 */
@Module
public abstract class JobTreeModule {
  private JobTreeModule() {}

  @Module
  public abstract static class ViewModels {
    /**
     * The binding has no scope annotation, so each injection point gets its own
     * AutocompleteResultNavigator.
     */
    @Provides
    static JobTreeNavigator jobTreeNavigator(NavigationStream navigationStream, DeepLinkFactory deepLinkFactory) {
      return new AutocompleteResultNavigator(navigationStream, deepLinkFactory);
    }

    @Provides
    @IntoMap
    @ClassKey(JobTreeViewModel.class)
    @HiltViewModelMap
    static ViewModel jobTreeViewModel(SavedStateHandle savedStateHandle, EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper, StemCellFactory.Dependencies dependencies,
        MissionDataSource missionDataSource, JobOfferTracker jobOfferTracker, JobTreeNavigator jobTreeNavigator) {
      // The section builder and the page use case are created here per view model rather than
      // injected. The argument order must follow JobTreeViewModel's constructor, with the section
      // builder before the use case.
      return new JobTreeViewModel(savedStateHandle, uiEventStreamFactory, errorMessageMapper,
          new JobOfferJobTreeSection(dependencies), new GetJobOfferJobTreePageUseCase(missionDataSource),
          jobOfferTracker, jobTreeNavigator);
    }

    @Provides
    @IntoMap
    @ClassKey(JobTreeDetailViewModel.class)
    @HiltViewModelMap
    static ViewModel jobTreeDetailViewModel(SavedStateHandle savedStateHandle, EventRelay.Factory uiEventStreamFactory,
        StemCellFactory.Dependencies dependencies, JobOfferTracker jobOfferTracker, JobTreeNavigator jobTreeNavigator) {
      // The detail page builder is built on the same StemCellFactory.Dependencies that the tree
      // section uses.
      return new JobTreeDetailViewModel(savedStateHandle, uiEventStreamFactory,
          new JobOfferTreeDetailPageBuilder(dependencies), jobOfferTracker, jobTreeNavigator);
    }
  }

  /** The keys of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    /**
     * Each class key here matches one in ViewModels, so the two modules list the same two view
     * models.
     */
    @Provides
    @IntoMap
    @ClassKey(JobTreeViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean jobTreeViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(JobTreeDetailViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean jobTreeDetailViewModel() {
      return true;
    }
  }
}
