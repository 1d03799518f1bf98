/*
 * Builds the contact page's view model and registers its key for Hilt. A repository with the same
 * converter chain as the face match page is wrapped in an error reporter inside an
 * UploadRequestHandler, which the view model receives as its comment sender.
 */
package app.facematch.injection;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.errors2.DelegatingErrorReporter;
import app.jalvevex.events.EventRelay;
import app.network.ApiServiceProvider;
import app.upload.UploadRequestHandler;
import app.worker.convert.FaceMatchIdDocumentConverter;
import app.worker.convert.FaceMatchPageConverter;
import app.worker.convert.FaceMatchPageHeaderConverter;
import app.worker.repository.FaceMatchRepository;
import com.soldania.core.data.model.FileData;
import com.soldania.core.network.model.IziCoreNetworkFile;
import com.soldania.core.navigation.NavigationStream;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import text.TextSource;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The face match's contact page (route facematch/contact): its view model, which sends the
 * worker's comment on the face match ({@link ViewModels}), and its key in the activities' key set
 * ({@link Keys}).
 */
@Module
public abstract class FaceMatchContactModule {
  /**
   * Private so the module is never instantiated; Dagger calls only its static providers.
   */
  private FaceMatchContactModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(FaceMatchContactViewModel.class)
    @HiltViewModelMap
    static ViewModel faceMatchContactViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        TextSource textSource,
        ApiServiceProvider serviceProvider,
        LoggedMapper<IziCoreNetworkFile, FileData> fileConverter,
        NavigationStream navigationStream,
        UserMessenger headsUpStream) {
      // Built anew on each call, so this repository is not shared with the face match page's view
      // model.
      FaceMatchRepository repository = new FaceMatchRepository(serviceProvider,
          new FaceMatchPageConverter(new FaceMatchPageHeaderConverter(), fileConverter,
              new FaceMatchIdDocumentConverter(fileConverter)));
      // This handler becomes the view model's sendComment, called once for each comment sent.
      UploadRequestHandler sendComment =
          new UploadRequestHandler(new DelegatingErrorReporter(repository));
      return new FaceMatchContactViewModel(savedStateHandle, uiEventStreamFactory, textSource,
          sendComment, navigationStream, headsUpStream);
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    /**
     * Puts FaceMatchContactViewModel in Hilt's key set; it must match the class key of the
     * ViewModels provider.
     */
    @Provides
    @IntoMap
    @ClassKey(FaceMatchContactViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean faceMatchContactViewModel() {
      return true;
    }
  }
}
