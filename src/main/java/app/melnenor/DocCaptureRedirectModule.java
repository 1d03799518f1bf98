package app.melnenor;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The capture redirect (route mirelia/{documentType}): its view model launches the document
 * capture through DocCaptureFlowHelper.
 */
@Module
public abstract class DocCaptureRedirectModule {
  private DocCaptureRedirectModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(DocCaptureViewModel.class)
    @HiltViewModelMap
    static ViewModel docCaptureViewModel(SavedStateHandle savedStateHandle,
        DocCaptureFlowHelper docCaptureFlowHelper) {
      return new DocCaptureViewModel(savedStateHandle, docCaptureFlowHelper);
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
