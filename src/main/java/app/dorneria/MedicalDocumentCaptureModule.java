/*
 * Registers MedicalDocumentCaptureViewModel with Hilt. ViewModels puts a factory into the
 * view-model map that builds the view model from the saved state and the capture helper. Keys adds
 * the same class to the key set, so the view model can be requested.
 */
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
 * The medical visit's capture redirect (MedicalDocumentCaptureRedirectFragment): its view model, which
 * launches the document capture for the appointment, and its key.
 */
@Module
public abstract class MedicalDocumentCaptureModule {
  private MedicalDocumentCaptureModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(MedicalDocumentCaptureViewModel.class)
    @HiltViewModelMap
    static ViewModel medicalDocumentCaptureViewModel(SavedStateHandle savedStateHandle,
        DocCaptureFlowHelper docCaptureFlowHelper) {
      // The view model reads its arguments from savedStateHandle in its constructor, so a missing
      // or null appointmentId makes this factory throw.
      return new MedicalDocumentCaptureViewModel(savedStateHandle, docCaptureFlowHelper);
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(MedicalDocumentCaptureViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean medicalDocumentCaptureViewModel() {
      return true;
    }
  }
}
