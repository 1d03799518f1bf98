/*
 * Builds two view models, the document checklist and its capture error page. Each gets the saved
 * state, the relay factory, the error-message mapper, its own page builder and the collection
 * tracker. The checklist also gets a navigation handler assembled here from a document navigator,
 * download and open use cases over one file data source, and a dialog. The error page reads
 * through a use case over the document data source and navigates with the navigation stream
 * directly. Each view model has a matching class key in Keys.
 */
package app.documentcollection;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.doccollection.analytics.DocCollectionTracker;
import app.files.DownloadFileUseCase;
import app.files.DownloadedFileUriUseCase;
import app.files.OpenDownloadedFileUseCase;
import app.ids.DocumentNavigationHandler;
import app.jalvevex.events.EventRelay;
import app.melnenor.DocCaptureFlowHelper;
import app.zaldavan.DocumentNavigator2;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.document.android.dialog.OpenOrUpdateDocumentDialog;
import dagger.Lazy;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import datasource.DocumentDataSource;
import datasource.FileDataSource;
import document.GetDocumentCollectionCaptureErrorUseCase;
import documentcollection.DocumentCollectionErrorViewModel;
import documentcollection.ErrorPageBuilder;
import feedback.message.UserMessenger;
import format.LoggedMapper;

/**
 * The document collection's checklist (DocCollectionDocumentListFragment, a flow's required
 * documents) and capture error (DocCollectionErrorShowcaseFragment): their view models (view-model component, {@link ViewModels}) with its page builder, the
 * documents' navigation handler (the collection's tracker: DocCollectionInputModule), and its key in the activities' key
 * set ({@link Keys}).
 */
@Module
public abstract class DocumentCollectionModule {
  private DocumentCollectionModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(DocumentCollectionViewModel.class)
    @HiltViewModelMap
    static ViewModel documentCollectionViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper,
        DocumentDataSource documentDataSource,
        StemCellFactory.Dependencies cellBuilderDependencies,
        DeepLinkFactory deepLinkFactory,
        NavigationStream navigationStream,
        Lazy<DocCaptureFlowHelper> docCaptureFlowHelper,
        EventRelay appEventStream,
        FileDataSource fileDataSource,
        UserMessenger headsUpStream,
        DocCollectionTracker docCollectionTracker) {
      // The handler calls Lazy.get() here while the navigator keeps the Lazy, so the capture
      // helper is created as soon as this view model is built. The deep-link factory and the
      // navigation stream go to both the handler and the navigator.
      DocumentNavigationHandler navigationHandler = new DocumentNavigationHandler(deepLinkFactory,
          new DocumentNavigator2(deepLinkFactory, navigationStream, docCaptureFlowHelper),
          docCaptureFlowHelper.get(), new DownloadFileUseCase(appEventStream, fileDataSource),
          navigationStream,
          new OpenDownloadedFileUseCase(new DownloadedFileUriUseCase(fileDataSource), navigationStream),
          new OpenOrUpdateDocumentDialog(), headsUpStream);
      // The handler and the page builder are new for each view model and are not shared with the
      // error page.
      return new DocumentCollectionViewModel(savedStateHandle, uiEventStreamFactory, errorMessageMapper,
          documentDataSource, new DocumentCollectionPageBuilder(cellBuilderDependencies),
          navigationHandler, docCollectionTracker);
    }

    /**
     * Registered under its own class key, in the same map as the checklist view model.
     */
    @Provides
    @IntoMap
    @ClassKey(DocumentCollectionErrorViewModel.class)
    @HiltViewModelMap
    static ViewModel documentCollectionErrorViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper,
        DocumentDataSource documentDataSource,
        StemCellFactory.Dependencies cellBuilderDependencies,
        NavigationStream navigationStream,
        DocCollectionTracker docCollectionTracker) {
      // Unlike the checklist, this view model gets no navigation handler, only the navigation
      // stream.
      return new DocumentCollectionErrorViewModel(savedStateHandle, uiEventStreamFactory, errorMessageMapper,
          new GetDocumentCollectionCaptureErrorUseCase(documentDataSource),
          new ErrorPageBuilder(cellBuilderDependencies), navigationStream, docCollectionTracker);
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    /**
     * Each key must match the class key of one provider in ViewModels.
     */
    @Provides
    @IntoMap
    @ClassKey(DocumentCollectionViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean documentCollectionViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(DocumentCollectionErrorViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean documentCollectionErrorViewModel() {
      return true;
    }
  }
}
