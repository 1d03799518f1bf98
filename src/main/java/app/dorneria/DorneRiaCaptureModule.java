package app.dorneria;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.melnenor.DocCaptureFlowHelper;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The medical visit's capture redirect (DorneRiaCaptureRedirectFragment): its view model, which
 * launches the document capture for the appointment, and its key.
 */
@Module
public abstract class DorneRiaCaptureModule {
  private DorneRiaCaptureModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(DorneRiaCaptureViewModel.class)
    @HiltViewModelMap
    static ViewModel dorneRiaCaptureViewModel(SavedStateHandle savedStateHandle,
        DocCaptureFlowHelper docCaptureFlowHelper) {
      return new DorneRiaCaptureViewModel(savedStateHandle, docCaptureFlowHelper);
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(DorneRiaCaptureViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean dorneRiaCaptureViewModel() {
      return true;
    }
  }
}
