package weltetia;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.health.WorkerDisabilityDataSource;
import app.jalvevex.events.EventRelay;
import app.melnenor.DocCaptureFlowHelper;
import com.soldania.feature.analytics.feature.DocumentTracker;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import document.capture.DocCaptureListenerImpl;
import feedback.message.UserMessenger;
import javax.inject.Provider;

/**
 * The disability input (InputDisabilityFragment, the capture's DISABILITY form): its view model in
 * the view-model component ({@link ViewModels}) and its key in the activities' key set ({@link Keys}).
 */
public abstract class DisabilityInputModule {
  private DisabilityInputModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(DisabilityViewModel.class)
    @HiltViewModelMap
    static ViewModel disabilityViewModel(EventRelay.Factory uiEventStreamFactory,
        SavedStateHandle savedStateHandle, UserMessenger headsUpStream,
        WorkerDisabilityDataSource profileDataSource, DocCaptureFlowHelper docCaptureFlowHelper,
        Provider<DocCaptureFlowHelper> docCaptureFlowHelperProvider, DocumentTracker tracker) {
      return new DisabilityViewModel(uiEventStreamFactory, savedStateHandle, headsUpStream,
          profileDataSource, docCaptureFlowHelper, new DocCaptureListenerImpl(docCaptureFlowHelperProvider), tracker);
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(DisabilityViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean disabilityViewModel() {
      return true;
    }
  }
}
