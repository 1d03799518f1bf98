package app.jalvevex.args;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.api.ExperienceApi;
import app.cell3.ObdeRaFactory;
import app.jalvevex.JalveVexStatusMapper;
import app.jalvevex.events.EventRelay;
import app.jalvevex.flow.JalveVexFlow;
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
  private ResumeReviewDetailModule() {}

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(JalveVexHomeViewModel.class)
    @HiltViewModelMap
    static ViewModel jalveVexHomeViewModel(SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory, ApiServiceProvider serviceProvider,
        LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter,
        LoggedMapper<DocumentOutput, Document> documentConverter, JalveVexFlow flow,
        WorkerDataSource workerDataSource, UserMessenger userMessenger,
        ObdeRaFactory.Dependencies cellBuilderDependencies) {
      WorkerExperienceReviewExperiencePageConverter converter = new WorkerExperienceReviewExperiencePageConverter(
          blocInfoConverter,
          new WorkerExperienceReviewExperienceListConverter(new WorkerExperienceConverter(new JobTitleConverter())),
          documentConverter, new JalveVexStatusMapper());
      return new JalveVexHomeViewModel(savedStateHandle, uiEventStreamFactory,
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
    @ClassKey(JalveVexHomeViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean jalveVexHomeViewModel() {
      return true;
    }
  }
}
