package app.drarolix;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.domain.GetJobOfferJobTreePageUseCase;
import app.jalvevex.events.EventRelay;
import app.quadavan.DraroLixDetailViewModel;
import app.quadavan.JobOfferTreeDetailPageBuilder;
import autocomplete.AutocompleteResultNavigator;
import autocomplete.DraroLixNavigator;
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
public abstract class DraroLixModule {
  private DraroLixModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    static DraroLixNavigator draroLixNavigator(NavigationStream navigationStream, DeepLinkFactory deepLinkFactory) {
      return new AutocompleteResultNavigator(navigationStream, deepLinkFactory);
    }

    @Provides
    @IntoMap
    @ClassKey(DraroLixViewModel.class)
    @HiltViewModelMap
    static ViewModel draroLixViewModel(SavedStateHandle savedStateHandle, EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper, StemCellFactory.Dependencies dependencies,
        MissionDataSource missionDataSource, JobOfferTracker jobOfferTracker, DraroLixNavigator draroLixNavigator) {
      return new DraroLixViewModel(savedStateHandle, uiEventStreamFactory, errorMessageMapper,
          new JobOfferDraroLixSection(dependencies), new GetJobOfferJobTreePageUseCase(missionDataSource),
          jobOfferTracker, draroLixNavigator);
    }

    @Provides
    @IntoMap
    @ClassKey(DraroLixDetailViewModel.class)
    @HiltViewModelMap
    static ViewModel draroLixDetailViewModel(SavedStateHandle savedStateHandle, EventRelay.Factory uiEventStreamFactory,
        StemCellFactory.Dependencies dependencies, JobOfferTracker jobOfferTracker, DraroLixNavigator draroLixNavigator) {
      return new DraroLixDetailViewModel(savedStateHandle, uiEventStreamFactory,
          new JobOfferTreeDetailPageBuilder(dependencies), jobOfferTracker, draroLixNavigator);
    }
  }

  /** The keys of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(DraroLixViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean draroLixViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(DraroLixDetailViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean draroLixDetailViewModel() {
      return true;
    }
  }
}
