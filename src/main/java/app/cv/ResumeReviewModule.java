/*
 * Supplies the parsed resume's preview view model to Hilt. The ViewModels entry builds it from
 * injected services, and the Keys entry registers the same class key so the Hilt view-model
 * factory will create it.
 */
package app.cv;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.api.SelbeRix;
import app.cell3.StemCellFactory;
import app.cv.data.CvExperienceSource;
import app.flows.WorkerPreferenceSync;
import app.jalvevex.events.EventRelay;
import app.jalvevex.flow.CvReviewFlow;
import app.jalvevex.nav.UsageCvReviewTracker;
import app.network.ApiServiceProvider;
import app.tracking.UsageTracker;
import com.soldania.preference.CommonAppPreferences;
import datasource.WorkerDataSource;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import resumeusecase.EditWorkerResumeVerifiedUseCase;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The parsed resume's preview (ResumeReviewFragment): its view model ({@link ViewModels}) and key
 * ({@link Keys}).
 */
@Module
public abstract class ResumeReviewModule {
  /**
   * The module only holds nested modules, so the private constructor keeps it from being
   * instantiated.
   */
  private ResumeReviewModule() {}

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    /**
     * Unscoped, so each view model built here gets its own new PageBuilder, use case, usage
     * tracker wrapper and preference sync.
     */
    @Provides
    @IntoMap
    @ClassKey(CvReviewViewModel.class)
    @HiltViewModelMap
    static ViewModel cvReviewViewModel(SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory, EventRelay appEventStream,
        LoggedMapper<Throwable, String> errorMessageMapper, UserMessenger headsUpStream, CvReviewFlow navigator,
        StemCellFactory.Dependencies cellBuilderDependencies, CvExperienceSource experienceSource,
        WorkerDataSource workerDataSource, ApiServiceProvider serviceProvider, UsageTracker usageTracker,
        CommonAppPreferences commonAppPreferences) {
      // The profile-CV lambda looks up the SelbeRix service and calls generateProfileCv only when
      // the view model invokes it, not while it is being built.
      return new CvReviewViewModel(savedStateHandle, uiEventStreamFactory, appEventStream, errorMessageMapper,
          headsUpStream, navigator, new PageBuilder(cellBuilderDependencies), experienceSource, workerDataSource,
          () -> serviceProvider.getService(SelbeRix.class).generateProfileCv(),
          new EditWorkerResumeVerifiedUseCase(serviceProvider, workerDataSource),
          new UsageCvReviewTracker(usageTracker), new WorkerPreferenceSync(workerDataSource, commonAppPreferences),
          commonAppPreferences);
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    /**
     * Only the key matters. The true value just adds CvReviewViewModel to the key set that marks
     * it as a Hilt view model.
     */
    @Provides
    @IntoMap
    @ClassKey(CvReviewViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean cvReviewViewModel() {
      return true;
    }
  }
}
