/*
 * The view model is built by hand inside Hilt's view-model map: the converter chain is put
 * together from the given mappers, and the ExperienceApi call is wrapped in a lambda. Keys adds
 * the same class key to the activity's key set. Both entries must use the same class for the
 * factory to find the view model.
 */
package app.jalvevex.args;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.api.ExperienceApi;
import app.cell3.StemCellFactory;
import app.jalvevex.CvReviewStatusMapper;
import app.jalvevex.events.EventRelay;
import app.jalvevex.flow.CvReviewFlow;
import app.network.ApiServiceProvider;
import com.soldania.core.data.model.document.Document;
import com.soldania.core.data.model.ds.DSBlocInfo;
import com.soldania.feature.network.data.model.document.DocumentOutput;
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput;
import converter.JobTitleConverter;
import converter.WorkerExperienceConverter;
import converter.WorkerExperienceReviewExperienceListConverter;
import converter.WorkerExperienceReviewExperiencePageConverter;
import datasource.WorkerDataSource;
import feedback.message.UserMessenger;
import format.LoggedMapper;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The CV home's view model ({@link ViewModels}: the worker's review page, read from the server) and
 * its key ({@link Keys}).
 */
@Module
public abstract class ResumeReviewDetailModule {
  /**
   * No instance is made; Dagger uses only the static methods of the nested modules.
   */
  private ResumeReviewDetailModule() {}

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(CvReviewHomeViewModel.class)
    @HiltViewModelMap
    static ViewModel cvReviewHomeViewModel(SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory, ApiServiceProvider serviceProvider,
        LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter,
        LoggedMapper<DocumentOutput, Document> documentConverter, CvReviewFlow flow,
        WorkerDataSource workerDataSource, UserMessenger userMessenger,
        StemCellFactory.Dependencies cellBuilderDependencies) {
      // Built once per view model and shared by every load that view model makes.
      WorkerExperienceReviewExperiencePageConverter converter = new WorkerExperienceReviewExperiencePageConverter(
          blocInfoConverter,
          new WorkerExperienceReviewExperienceListConverter(new WorkerExperienceConverter(new JobTitleConverter())),
          documentConverter, new CvReviewStatusMapper());
      // The lambda looks up the service and starts a new request each time the view model calls
      // reviewPage. The long date with year formats the experience dates.
      return new CvReviewHomeViewModel(savedStateHandle, uiEventStreamFactory,
          () -> serviceProvider.getService(ExperienceApi.class).getExperienceReviewPage().map(converter),
          flow, workerDataSource, userMessenger, cellBuilderDependencies.getTextSource(),
          cellBuilderDependencies.getDateFormatProvider().getLongDateWithYear());
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(CvReviewHomeViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean cvReviewHomeViewModel() {
      // The value is only a marker; the presence of the key is what counts.
      return true;
    }
  }
}
