/*
 * Provides the profile home view model and two of its collaborators, and registers its key for
 * Hilt. The outer providers build the analytics tracker over the usage tracker and the
 * tutorial-modal use case; the ViewModels provider injects both, with a newly built row
 * controller, into WorkerProfileViewModel.
 */
package app.feature.profile;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import app.profile.ProfileTrackerImpl;
import app.tracking.UsageTracker;
import com.soldania.core.data.model.system.EnabledFeatures;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.ProfileTracker;
import datasource.SystemDataSource;
import datasource.WorkerDataSource;
import format.LoggedMapper;
import io.WorkerModalUseCase;
import navigation.ProfileNavigator;
import presentation.usecase.FlowListHolder;
import review.ReviewFlowNavigator;
import usecase.GetWorkerProfileUseCase;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The profile tab's home: its view model (view-model component, {@link ViewModels}) with its
 * tracker, tutorial-modal use case and row factory, and its key in the activities' key set
 * ({@link Keys}).
 */
@Module
public abstract class ProfileHomeModule {
  /**
   * Private so the module is never instantiated; Dagger calls only its static providers.
   */
  private ProfileHomeModule() {}

  /** The profile screens' analytics. */
  @Provides
  static ProfileTracker profileTracker(UsageTracker usageTracker) {
    // No scope is declared, so each injection gets a new ProfileTrackerImpl.
    return new ProfileTrackerImpl(usageTracker);
  }

  /** Whether a tutorial modal of the given flows is to be shown, and its link. */
  @Provides
  static FlowListHolder tutorialShouldShowModalUseCase(
      WorkerDataSource workerDataSource, DeepLinkFactory deepLinkFactory, EventRelay appEventStream) {
    // Is given the worker data source, the deep-link factory and the app event stream; unscoped,
    // so a new instance is built per injection.
    return new WorkerModalUseCase(workerDataSource, deepLinkFactory, appEventStream);
  }

  @Module
  public abstract static class ViewModels {
    /**
     * The ProfileTracker and FlowListHolder parameters are filled by the two providers above; each
     * call also builds a new ProfileHomeController from the cell dependencies.
     */
    @Provides
    @IntoMap
    @ClassKey(WorkerProfileViewModel.class)
    @HiltViewModelMap
    static ViewModel workerProfileViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper,
        WorkerDataSource workerDataSource,
        EnabledFeatures enabledFeatures,
        ProfileNavigator profileNavigator,
        ReviewFlowNavigator reviewFlowNavigator,
        GetWorkerProfileUseCase getWorkerProfileUseCase,
        SystemDataSource systemDataSource,
        StemCellFactory.Dependencies cellBuilderDependencies,
        ProfileTracker profileTracker,
        NavigationStream navigationStream,
        EventRelay appEventStream,
        DeepLinkFactory deepLinkFactory,
        FlowListHolder tutorialShouldShowModalUseCase) {
      return new WorkerProfileViewModel(savedStateHandle, uiEventStreamFactory, errorMessageMapper,
          workerDataSource, enabledFeatures, profileNavigator, reviewFlowNavigator,
          getWorkerProfileUseCase, systemDataSource, new ProfileHomeController(cellBuilderDependencies),
          profileTracker, navigationStream, appEventStream, deepLinkFactory, tutorialShouldShowModalUseCase);
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    /**
     * Puts WorkerProfileViewModel in Hilt's key set, matching the class key of the provider above.
     */
    @Provides
    @IntoMap
    @ClassKey(WorkerProfileViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean workerProfileViewModel() {
      return true;
    }
  }
}
