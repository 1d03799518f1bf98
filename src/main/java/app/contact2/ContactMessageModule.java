/*
 * Wires the help-message screen's view model. ViewModels builds ContactEscalationViewModel, keyed
 * by that class, from the form's section factory, the document-method sheet, the face-capture and
 * file-upload actions, both trackers, a contact-method navigator and the port that ends the
 * contact. Keys registers the same class key so that Hilt will create it.
 */
package app.contact2;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.contacthome.ContactMethodNavigator;
import app.documentpicker.UploadFileAction;
import app.facematch.FaceCaptureAction;
import app.jalvevex.events.EventRelay;
import chat.domain.ContactMethodPort;
import com.soldania.android.dialog.base.PickDocumentMethodDialog;
import com.soldania.core.data.model.system.EnabledFeatures;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.analytics.feature.ChatbotTracker;
import com.soldania.feature.analytics.feature.ContactTracker;
import datasource.FileDataSource;
import document.CameraConfigRequest;
import feedback.message.UserMessenger;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import javax.inject.Provider;

/**
 * The help message screen (the contact home's "message" method): its form, the files picked
 * (through the document camera) and uploaded, and the message sent over the chat repository.
 */
@Module
public abstract class ContactMessageModule {
  /**
   * Holds only nested modules and is never instantiated.
   */
  private ContactMessageModule() {}

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(ContactEscalationViewModel.class)
    @HiltViewModelMap
    static ViewModel contactEscalationViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        UserMessenger headsUpStream,
        StemCellFactory.Dependencies cellBuilderDependencies,
        Provider<EnabledFeatures> enabledFeatures,
        CameraConfigRequest cameraConfigRequest,
        FileDataSource fileDataSource,
        NavigationStream navigationStream,
        ContactTracker tracker,
        ChatbotTracker chatTracker,
        ContactMethodPort contactEndUseCase) {
      // The arguments are positional and must keep this order. The sheet reads enabled features
      // through a Provider, so each get() asks the graph again instead of holding one snapshot;
      // the navigator posts to the same navigation stream the view model receives.
      return new ContactEscalationViewModel(savedStateHandle, uiEventStreamFactory, headsUpStream,
          new ContactMessageSectionFactory(cellBuilderDependencies), new PickDocumentMethodDialog(enabledFeatures),
          new FaceCaptureAction(cameraConfigRequest), new UploadFileAction(fileDataSource), navigationStream,
          tracker, chatTracker, new ContactMethodNavigator(navigationStream), contactEndUseCase);
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    /**
     * Must use the same class key as the provider above; with a mismatch, Hilt cannot create the
     * view model.
     */
    @Provides
    @IntoMap
    @ClassKey(ContactEscalationViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean contactEscalationViewModel() {
      return true;
    }
  }
}
