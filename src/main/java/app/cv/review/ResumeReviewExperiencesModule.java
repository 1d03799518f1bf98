/*
 * Wires the CV experiences repository and two view models into Hilt. cvExperienceSource assembles
 * ExperienceRepository from a tree of converters, and both view-model providers take that
 * repository as CvExperienceSource. The experience form's view model reaches it only through an
 * upload contract. The Keys entries register the same two classes that the ViewModels entries
 * build.
 */
package app.cv.review;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.jalvevex.args2.StatusCellBuilder;
import app.jalvevex.args2.WorkerExperienceViewModel;
import app.jalvevex.nav.StringTextProvider;
import app.profile2.ExperienceContract;
import app.cv.data.CvExperienceSource;
import app.jalvevex.CvReviewStatusMapper;
import app.jalvevex.events.EventRelay;
import app.jalvevex.flow.CvReviewFlow;
import app.jalvevex.nav.UsageCvReviewTracker;
import app.network.ApiServiceProvider;
import app.resume.ExperienceRepository;
import app.tracking.UsageTracker;
import com.soldania.core.data.model.cv.experience.WorkerExperienceList;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.workercv.experience.add.android.dialog.ExperienceDeleteConfirmDialog;
import com.soldania.core.data.model.document.Document;
import com.soldania.core.data.model.ds.DSBlocInfo;
import com.soldania.feature.network.data.model.document.DocumentOutput;
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput;
import converter.JobTitleConverter;
import converter.JobTitleListConverter;
import converter.WorkerExperienceConverter;
import converter.WorkerExperienceListConverter;
import converter.WorkerExperiencePageConverter;
import converter.WorkerExperiencePageSectionConverter;
import converter.WorkerExperienceReviewExperienceListConverter;
import converter.WorkerExperienceReviewExperiencePageConverter;
import datasource.WorkerDataSource;
import experienceusecase.DeleteExperienceUseCase;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import java.util.List;
import resumeusecase.EditWorkerResumeVerifiedUseCase;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The worker's CV experiences on the server ({@link ExperienceRepository}), the CV review's
 * experiences screen and the experience form: their view models ({@link ViewModels}) and keys
 * ({@link Keys}).
 */
@Module
public abstract class ResumeReviewExperiencesModule {
  /**
   * Only static providers and nested modules live here, so no instance is ever made.
   */
  private ResumeReviewExperiencesModule() {}

  /**
   * Unscoped, so every injection of CvExperienceSource builds a new repository and a new converter
   * set.
   */
  @Provides
  @SuppressWarnings({"unchecked", "rawtypes"})
  static CvExperienceSource cvExperienceSource(ApiServiceProvider serviceProvider,
      LoggedMapper<DocumentOutput, Document> documentConverter,
      LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter) {
    // One JobTitleConverter is shared by the experience converter, the job-title list converter
    // and the repository's own job-title slot.
    JobTitleConverter jobTitleConverter = new JobTitleConverter();
    // This experience converter is reused inside the review-experience list, page-section and list
    // converters, so all three map single experiences the same way.
    WorkerExperienceConverter experienceConverter = new WorkerExperienceConverter(jobTitleConverter);
    // The raw LoggedMapper casts drop generic checks, so the compiler no longer confirms that each
    // converter fits its repository parameter. The argument order must be kept by hand.
    return new ExperienceRepository(serviceProvider,
        (LoggedMapper) new WorkerExperienceReviewExperiencePageConverter(blocInfoConverter,
            new WorkerExperienceReviewExperienceListConverter(experienceConverter), documentConverter,
            new CvReviewStatusMapper()),
        (LoggedMapper) new WorkerExperiencePageConverter(new WorkerExperiencePageSectionConverter(experienceConverter)),
        (LoggedMapper) new WorkerExperienceListConverter(experienceConverter),
        (LoggedMapper) jobTitleConverter,
        (LoggedMapper) new JobTitleListConverter(jobTitleConverter));
  }

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    /**
     * Unscoped. Each view model gets a new ResumeReviewExperiencesSections as its page builder and
     * a new UsageCvReviewTracker around the usage tracker.
     */
    @Provides
    @IntoMap
    @ClassKey(CvReviewViewModel.class)
    @HiltViewModelMap
    static ViewModel cvReviewViewModel(SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory, EventRelay appEventStream,
        StemCellFactory.Dependencies cellBuilderDependencies, CvExperienceSource experienceSource,
        LoggedMapper<Throwable, String> errorMessageMapper, CvReviewFlow flowNavigator, UsageTracker usageTracker) {
      return new CvReviewViewModel(savedStateHandle, uiEventStreamFactory, appEventStream,
          new ResumeReviewExperiencesSections(cellBuilderDependencies), experienceSource, errorMessageMapper,
          flowNavigator, new UsageCvReviewTracker(usageTracker));
    }

    @Provides
    @IntoMap
    @ClassKey(WorkerExperienceViewModel.class)
    @HiltViewModelMap
    @SuppressWarnings({"unchecked", "rawtypes"})
    static ViewModel workerExperienceViewModel(SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory, EventRelay appEventStream, UserMessenger headsUpStream,
        CvExperienceSource experienceSource, ApiServiceProvider serviceProvider, WorkerDataSource workerDataSource,
        StemCellFactory.Dependencies cellBuilderDependencies, CvReviewFlow flowNavigator,
        NavigationStream navigationStream, UsageTracker usageTracker) {
      // The same tracker instance goes to both the delete-confirm dialog and the view model, so
      // both report through one wrapper.
      UsageCvReviewTracker tracker = new UsageCvReviewTracker(usageTracker);
      // The contract calls uploadExperiences with the params' skip flag each time it is invoked.
      // cast makes each emission a WorkerExperienceList and turns any other type into a stream
      // error.
      ExperienceContract setExperiences = params -> experienceSource
          .uploadExperiences((List) params.getExperienceList(), params.getSkipGenerator())
          .cast(WorkerExperienceList.class);
      // cellBuilderDependencies also supplies the date format provider and, wrapped in
      // StringTextProvider, the text source.
      return new WorkerExperienceViewModel(savedStateHandle, uiEventStreamFactory, appEventStream, headsUpStream,
          setExperiences, new DeleteExperienceUseCase(serviceProvider),
          new EditWorkerResumeVerifiedUseCase(serviceProvider, workerDataSource), workerDataSource,
          new StatusCellBuilder(cellBuilderDependencies), cellBuilderDependencies.getDateFormatProvider(),
          new ExperienceDeleteConfirmDialog(tracker), flowNavigator, navigationStream, tracker,
          new StringTextProvider(cellBuilderDependencies.getTextSource()));
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    /**
     * Only the keys matter. The true values add both view-model classes to the Hilt key set,
     * matching the two map entries in ViewModels.
     */
    @Provides
    @IntoMap
    @ClassKey(CvReviewViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean cvReviewViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(WorkerExperienceViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean workerExperienceViewModel() {
      return true;
    }
  }
}
