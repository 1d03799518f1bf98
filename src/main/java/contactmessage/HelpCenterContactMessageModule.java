package contactmessage;

import androidx.lifecycle.ViewModel;

import app.documentpicker.UploadFileAction;
import app.domain.ChatRepository;
import app.facematch.FaceCaptureAction;
import com.soldania.core.navigation.NavigationStream;
import document.CameraConfigRequest;
import datasource.FileDataSource;
import format.LoggedMapper;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The help center's message screen: its view model over the chat repository's e-mail send, with
 * the document picker and upload of the chatbot's message screen.
 */
@Module
public abstract class HelpCenterContactMessageModule {
  private HelpCenterContactMessageModule() {}

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(HelpCenterContactMessageViewModel.class)
    @HiltViewModelMap
    static ViewModel helpCenterContactMessageViewModel(
        ChatRepository chatRepository,
        LoggedMapper<Throwable, String> errorMessageMapper,
        CameraConfigRequest cameraConfigRequest,
        FileDataSource fileDataSource,
        NavigationStream navigationStream) {
      return new HelpCenterContactMessageViewModel(chatRepository, errorMessageMapper,
          new FaceCaptureAction(cameraConfigRequest), new UploadFileAction(fileDataSource), navigationStream);
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(HelpCenterContactMessageViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean helpCenterContactMessageViewModel() {
      return true;
    }
  }
}
