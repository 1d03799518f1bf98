/*
 * Builds the face match page's view model and registers its key for Hilt. The ViewModels provider
 * assembles a repository from a chain of converters, wraps it in an error reporter inside a file
 * upload handler, and passes that handler to the view model together with a tracker, a page
 * builder and a face capture action. The Keys provider puts the same view-model class in Hilt's
 * key set, so both providers name the same class.
 */
package app.facematch;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.errors2.DelegatingErrorReporter;
import app.jalvevex.events.EventRelay;
import app.network.ApiServiceProvider;
import app.tracking.UsageTracker;
import app.upload.FileUploadHandler;
import app.worker.convert.FaceMatchIdDocumentConverter;
import app.worker.convert.FaceMatchPageConverter;
import app.worker.convert.FaceMatchPageHeaderConverter;
import app.worker.repository.FaceMatchRepository;
import com.soldania.core.data.model.FileData;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.core.network.model.IziCoreNetworkFile;
import com.soldania.feature.facematch.android.dialog.FaceMatchTooOldDialog;
import datasource.FileDataSource;
import document.CameraConfigRequest;
import feedback.message.UserMessenger;
import fileupload.UploadFileUseCase;
import format.LoggedMapper;
import text.TextSource;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The face match page: its view model (view-model component, {@link ViewModels}) with the upload of
 * the picked file and its submission as the worker's face match, and its key in the activities'
 * key set ({@link Keys}).
 */
@Module
public abstract class FaceMatchModule {
  /**
   * Private so the module is never instantiated; Dagger calls only its static providers.
   */
  private FaceMatchModule() {}

  @Module
  public abstract static class ViewModels {
    /**
     * Each call builds a new repository, converter chain, upload handler and tracker with new, so
     * two view models share only the injected dependencies.
     */
    @Provides
    @IntoMap
    @ClassKey(FaceMatchViewModel.class)
    @HiltViewModelMap
    static ViewModel faceMatchViewModel(
        @ApplicationContext Context context,
        SavedStateHandle savedStateHandle,
        LoggedMapper<Throwable, String> errorMessageMapper,
        EventRelay.Factory uiEventStreamFactory,
        StemCellFactory.Dependencies cellBuilderDependencies,
        ApiServiceProvider serviceProvider,
        LoggedMapper<IziCoreNetworkFile, FileData> fileConverter,
        FileDataSource fileDataSource,
        EventRelay appEventStream,
        NavigationStream navigationStream,
        UsageTracker usageTracker,
        TextSource textSource,
        CameraConfigRequest cameraConfigRequest,
        UserMessenger headsUpStream,
        DeepLinkFactory deepLinkFactory) {
      // With the debuggable bit set in the app's flags, the AND is non-zero and isRelease is
      // false; without it the AND gives 0 and isRelease is true.
      boolean isRelease = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
      // The same fileConverter serves both the page converter and the id document converter nested
      // inside it.
      FaceMatchRepository repository = new FaceMatchRepository(serviceProvider,
          new FaceMatchPageConverter(new FaceMatchPageHeaderConverter(), fileConverter,
              new FaceMatchIdDocumentConverter(fileConverter)));
      FileUploadHandler upload = new FileUploadHandler(new DelegatingErrorReporter(repository),
          new UploadFileUseCase(fileDataSource), headsUpStream, appEventStream, navigationStream);
      // This one tracker instance goes both to the view model and to the too-old dialog.
      app.tracking.facematch.FaceMatchTracker tracker = new FaceMatchTracker(usageTracker);
      return new FaceMatchViewModel(savedStateHandle, errorMessageMapper, uiEventStreamFactory,
          isRelease, false, false, new FaceMatchPageBuilder(cellBuilderDependencies), upload,
          navigationStream, tracker, textSource, new FaceCaptureAction(cameraConfigRequest),
          headsUpStream, deepLinkFactory, new FaceMatchTooOldDialog(tracker));
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    /**
     * Adds only the class key to Hilt's key set; true is just the value stored with it.
     */
    @Provides
    @IntoMap
    @ClassKey(FaceMatchViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean faceMatchViewModel() {
      return true;
    }
  }
}
