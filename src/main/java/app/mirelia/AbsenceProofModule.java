package app.mirelia;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.data.usecase.BatchUpdateUseCase;
import app.documentpicker.UploadFileAction;
import app.jalvevex.events.EventRelay;
import app.melnenor.DocCaptureFlowHelper;
import app.repository.DataSource2;
import dagger.Lazy;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import datasource.FileDataSource;
import feedback.message.UserMessenger;

/**
 * The absence proof's upload screen (AbsenceProofFragment, the capture's ABSENCE_PROOF form): its
 * view model uploads the captured files, attaches them to the absence and finishes the capture.
 */
@Module
public abstract class AbsenceProofModule {
  private AbsenceProofModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(DocCaptureViewModel.class)
    @HiltViewModelMap
    static ViewModel docCaptureViewModel(SavedStateHandle savedStateHandle, UserMessenger headsUpStream,
        FileDataSource fileDataSource, Lazy<DocCaptureFlowHelper> docCaptureFlowHelper,
        DataSource2 absenceDataSource, EventRelay appEventStream) {
      return new DocCaptureViewModel(savedStateHandle, headsUpStream,
          new UploadFileAction(fileDataSource), docCaptureFlowHelper,
          new BatchUpdateUseCase(absenceDataSource, appEventStream));
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(DocCaptureViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean docCaptureViewModel() {
      return true;
    }
  }
}
