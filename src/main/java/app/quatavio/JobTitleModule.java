/*
 * Provides the job-title search screen's pieces. The search contract is a lambda that turns a
 * query into an ExperienceApi autocomplete request and maps the response through a job-title list
 * converter. The view model receives that contract along with its starting query from saved state.
 * OverlayBinder is built from two holder constructors, and Keys registers the same class key as
 * ViewModels in the view-model key set.
 */
package app.quatavio;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.api.ExperienceApi;
import app.cell3.StemCellFactory;
import app.contract.ExtendedBaseContract;
import app.jalvevex.events.EventRelay;
import app.network.ApiServiceProvider;
import app.ui.screen.BaseCellHolder;
import app.ui.screen.LayoutCellHolder;
import app.ui.screen.OverlayBinder;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.network.service.request.resume.experience.WorkerExperienceGetAutocompleteRequest;
import converter.JobTitleConverter;
import converter.JobTitleListConverter;
import format.LoggedMapper;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The job-title search (JobTitleFragment): the job titles matching a query, read from the server,
 * the screen's loading and error overlays, its view model ({@link ViewModels}) and its key
 * ({@link Keys}).
 */
@Module
public abstract class JobTitleModule {
  private JobTitleModule() {}

  @Provides
  static ExtendedBaseContract getJobTitleListUseCase(ApiServiceProvider serviceProvider) {
    // One converter per provided contract, shared by every query that contract runs.
    JobTitleListConverter converter = new JobTitleListConverter(new JobTitleConverter());
    // The service is fetched from the provider on each query, not when the contract is provided.
    return query -> serviceProvider.getService(ExperienceApi.class)
        .getExperienceAutocomplete(new WorkerExperienceGetAutocompleteRequest(query)).map(converter);
  }

  @Provides
  static OverlayBinder overlayBinder() {
    // These are constructor references, so each invocation creates a new holder.
    return new OverlayBinder(LayoutCellHolder::new, BaseCellHolder::new);
  }

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(JobTitleViewModel.class)
    @HiltViewModelMap
    static ViewModel jobTitleViewModel(SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory, LoggedMapper<Throwable, String> errorMessageMapper,
        EventRelay appEventStream, StemCellFactory.Dependencies cellBuilderDependencies,
        ExtendedBaseContract getJobTitleListUseCase, NavigationStream navigationStream) {
      // SavedStateHandle.get returns null when no "jobQuery" was saved, so the view model can
      // start without a query.
      return new JobTitleViewModel(savedStateHandle.get("jobQuery"), uiEventStreamFactory, errorMessageMapper,
          appEventStream, new JobTitlePageBuilder(cellBuilderDependencies), getJobTitleListUseCase, navigationStream);
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(JobTitleViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean jobTitleViewModel() {
      return true;
    }
  }
}
