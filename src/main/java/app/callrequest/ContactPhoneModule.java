/*
 * Hilt bindings for the call-request screen. ViewModels builds ContactCallRequestViewModel from
 * injected services plus helpers created for each view model. Keys adds the same class to the key
 * set that marks it as a Hilt view model. Both nested modules must use the same ClassKey so the
 * map entry and the key-set entry pair up. The outer class only holds them.
 */
package app.callrequest;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.domain.ChatRepository;
import app.facematch.FaceCaptureAction;
import app.jalvevex.events.EventRelay;
import chat.domain.ContactMethodPort;
import com.soldania.android.dialog.base.PickDocumentMethodDialog;
import com.soldania.core.data.model.system.EnabledFeatures;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.analytics.feature.ChatbotTracker;
import com.soldania.feature.analytics.feature.ContactTracker;
import contact.call.answers.ContactCallAnswerValidator;
import contactnavigation.ContactNavigator;
import datasource.FileDataSource;
import document.CameraConfigRequest;
import feedback.message.UserMessenger;
import fileupload.UploadFileUseCase;
import format.LoggedMapper;
import usecase.GetWorkerProfileUseCase;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import javax.inject.Provider;

/**
 * The call-back request (the contact home's "be called back" method): the slots offered, the
 * worker's number, a message and files (picked through the document camera and uploaded), sent
 * over the chat repository.
 */
@Module
public abstract class ContactPhoneModule {
  /**
   * The class is never instantiated; only its nested modules carry bindings.
   */
  private ContactPhoneModule() {}

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    /**
     * Stored in the Hilt view-model map under the view model's class, so a request for that class
     * runs this method.
     */
    @Provides
    @IntoMap
    @ClassKey(ContactCallRequestViewModel.class)
    @HiltViewModelMap
    static ViewModel contactCallRequestViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper,
        GetWorkerProfileUseCase getWorkerProfileUseCase,
        ChatRepository chatRepository,
        ContactMethodPort contactEndUseCase,
        StemCellFactory.Dependencies cellBuilderDependencies,
        ContactTracker tracker,
        ChatbotTracker chatTracker,
        Provider<EnabledFeatures> enabledFeatures,
        CameraConfigRequest cameraConfigRequest,
        FileDataSource fileDataSource,
        NavigationStream navigationStream,
        UserMessenger headsUpStream) {
      // The page builder, answer updater, validator, document-method dialog, face capture action,
      // navigator and upload use case are created fresh here rather than injected. The navigator
      // wraps the same navigation stream that is also passed directly. The UI event stream is
      // created from the factory, and the factory itself is passed as well.
      return new ContactCallRequestViewModel(savedStateHandle, uiEventStreamFactory, errorMessageMapper,
          getWorkerProfileUseCase, chatRepository, contactEndUseCase,
          new ContactCallPageBuilder(cellBuilderDependencies), tracker, chatTracker,
          new CallRequestAnswerUpdater(), new ContactCallAnswerValidator(),
          new PickDocumentMethodDialog(enabledFeatures), new FaceCaptureAction(cameraConfigRequest),
          navigationStream, headsUpStream, new ContactNavigator(navigationStream),
          new UploadFileUseCase(fileDataSource), uiEventStreamFactory.create());
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    /**
     * The ClassKey must stay equal to the one in ViewModels; the key set is what lists
     * ContactCallRequestViewModel as a Hilt view model.
     */
    @Provides
    @IntoMap
    @ClassKey(ContactCallRequestViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean contactCallRequestViewModel() {
      return true;
    }
  }
}
