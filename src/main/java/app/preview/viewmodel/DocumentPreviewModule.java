/*
 * Registers the document preview's view model in Hilt's view-model map, and the key that goes with
 * it. The ViewModels provider builds the view model's collaborators by hand from injected
 * dependencies. One DownloadFileUseCase serves as the plain download action and also inside
 * DownloadAndShareUseCase. One tracker is shared by the view model and by each delete confirmation
 * dialog it creates. The Keys provider adds the same DocumentPreviewViewModel class key to the
 * activity-level key set, so the two modules must keep their keys identical.
 */
package app.preview.viewmodel;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

import analytics.document.DocumentPreviewTrackerImpl;
import app.callbacks.FileSaveContract;
import app.files.DownloadAndShareUseCase;
import app.files.DownloadFileUseCase;
import app.files.DownloadedFileUriUseCase;
import app.files.ShareFileUseCase;
import app.jalvevex.events.EventRelay;
import app.melnenor.DocCaptureFlowHelper;
import app.tracking.UsageTracker;
import com.soldania.R;
import com.soldania.core.data.model.SoldaniaConfig;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.analytics.feature.DocumentPreviewTracker;
import com.soldania.feature.document.preview.android.dialog.DocumentPreviewDeleteConfirmDialog;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import datasource.DocumentDataSource;
import datasource.FileDataSource;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import text.TextSource;

/**
 * The document preview (DocumentPreviewFragment, route mydocuments/{documentId}): its view model
 * (view-model component, {@link ViewModels}) with the download and share use cases, the tracker and
 * the delete confirmation, and its key in the activities' key set ({@link Keys}).
 */
@Module
public abstract class DocumentPreviewModule {
  /**
   * Never instantiated: the module only holds static provider methods.
   */
  private DocumentPreviewModule() {}

  @Module
  public abstract static class ViewModels {
    /**
     * The entry's key is DocumentPreviewViewModel's class, so Hilt resolves these parameters per
     * view model, each with its own SavedStateHandle.
     */
    @Provides
    @IntoMap
    @ClassKey(DocumentPreviewViewModel.class)
    @HiltViewModelMap
    static ViewModel documentPreviewViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper,
        DocumentDataSource documentDataSource,
        EventRelay appEventStream,
        UserMessenger headsUpStream,
        TextSource textSource,
        FileDataSource fileDataSource,
        @ApplicationContext Context context,
        Provider<SoldaniaConfig> config,
        NavigationStream navigationStream,
        UsageTracker usageTracker,
        DocCaptureFlowHelper docCaptureFlowHelper) {
      // Built once and passed twice: as the download action and as the first step of
      // download-and-share, so both paths use this same instance.
      FileSaveContract downloadFileUseCase = new DownloadFileUseCase(appEventStream, fileDataSource);
      // This single tracker goes to the view model and to every delete dialog that the factory
      // lambda below creates.
      DocumentPreviewTracker tracker = new DocumentPreviewTrackerImpl(usageTracker);
      // The downloaded message is passed as a lambda, so the string is looked up each time it is
      // needed rather than once here.
      return new DocumentPreviewViewModel(savedStateHandle, uiEventStreamFactory, errorMessageMapper,
          documentDataSource, appEventStream, headsUpStream,
          () -> textSource.getString(R.string.document_preview_downloaded), downloadFileUseCase,
          new DownloadAndShareUseCase(downloadFileUseCase, new DownloadedFileUriUseCase(fileDataSource),
              new ShareFileUseCase(context, textSource, navigationStream)),
          config, navigationStream, tracker,
          (documentType, dialogConfig, payload) ->
              new DocumentPreviewDeleteConfirmDialog(documentType, dialogConfig, payload, tracker),
          docCaptureFlowHelper);
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    /**
     * The boolean is never read. Only the DocumentPreviewViewModel class key matters, and it must
     * match the key in ViewModels.
     */
    @Provides
    @IntoMap
    @ClassKey(DocumentPreviewViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean documentPreviewViewModel() {
      return true;
    }
  }
}
