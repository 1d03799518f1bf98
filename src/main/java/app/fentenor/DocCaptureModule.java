/*
 * Wires the document capture flow for Dagger. The file data source feeds an upload action, the
 * upload request wraps that action, and the flow helper is built on top of the pick and upload
 * requests. None of these providers is scoped, so each injection runs its method again and builds
 * new instances, including a new progress dialog for every flow helper.
 */
package app.fentenor;

import android.content.Context;

import app.callbacks.DocumentPickContract;
import app.documentpicker.PickResultUseCase;
import app.documentpicker.UploadDocumentsUseCase;
import app.documentpicker.UploadFileAction;
import app.extensions.ImageSaver;
import app.jalvevex.events.EventRelay;
import app.melnenor.DocCaptureFlowHelper;
import app.network.ApiServiceProvider;
import app.network.NetworkManager;
import app.repository3.FileRepository;
import com.soldania.android.dialog.base.UploadProgressDialog;
import com.soldania.core.data.model.SoldaniaConfig;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.DocumentTracker;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.qualifiers.ApplicationContext;
import datasource.DocumentDataSource;
import datasource.FileDataSource;
import document.CameraConfigRequest;
import document.DocumentUploadRequest;
import feedback.message.UserMessenger;
import javax.inject.Provider;

/**
 * The document capture (DocCapture) flow that screens launch through DocCaptureFlowHelper: its handler,
 * the camera pick, and the upload of the picked files (file storage, then the worker's documents).
 */
@Module
public abstract class DocCaptureModule {
  /**
   * The module has only static providers, which Dagger calls directly. The private constructor
   * keeps it from being instantiated.
   */
  private DocCaptureModule() {}

  @Provides
  static FileDataSource fileDataSource(@ApplicationContext Context context,
      Provider<SoldaniaConfig> config, NetworkManager networkManager,
      ApiServiceProvider serviceProvider) {
    // The repository gets config::get, a function that calls the provider each time it is invoked,
    // rather than a value fixed when this method runs. The image saver is handed the provider
    // itself.
    return new FileRepository(context, new ImageSaver(context, config), config::get,
        networkManager, serviceProvider);
  }

  @Provides
  static CameraConfigRequest cameraConfigRequest(EventRelay appEventStream,
      NavigationStream navigationStream, DeepLinkFactory deepLinkFactory) {
    return new PickResultUseCase(appEventStream, navigationStream, deepLinkFactory);
  }

  @Provides
  static DocumentUploadRequest documentUploadRequest(EventRelay appEventStream,
      FileDataSource fileDataSource, DocumentDataSource documentDataSource,
      DocumentTracker documentTracker) {
    // The upload request never touches the file source directly. Each file upload goes through
    // this action, typed as DocumentPickContract.
    DocumentPickContract uploadFile = new UploadFileAction(fileDataSource);
    return new UploadDocumentsUseCase(appEventStream, uploadFile, documentDataSource,
        documentTracker);
  }

  @Provides
  static DocCaptureFlowHelper docCaptureFlowHelper(UserMessenger headsUpStream,
      DocumentDataSource documentDataSource, CameraConfigRequest pickDocumentUseCase,
      DocumentUploadRequest uploadDocumentUseCase, NavigationStream navigationStream,
      DeepLinkFactory deepLinkFactory, EventRelay appEventStream) {
    // The dialog is created here on every provision, so two flow helpers from this method never
    // share one dialog.
    return new DocCaptureFlowHandler(headsUpStream, documentDataSource, pickDocumentUseCase,
        uploadDocumentUseCase, new UploadProgressDialog(), navigationStream, deepLinkFactory,
        appEventStream);
  }
}
