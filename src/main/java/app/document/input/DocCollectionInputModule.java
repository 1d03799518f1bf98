/*
 * Provides the collection's tracker and document navigator as plain bindings. The same types are
 * injected elsewhere: the collection presenter takes both, and the checklist and error view models
 * take the tracker. The input view model gets both as well, plus get and set use cases over one
 * document data source. Its provider and key must carry the same class.
 */
package app.document.input;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.cell3.StemCellFactory;
import app.doccollection.analytics.DocCollectionTracker;
import app.doccollection.analytics.DocCollectionTracker2;
import app.jalvevex.events.EventRelay;
import app.melnenor.DocCaptureFlowHelper;
import app.tracking.UsageTracker;
import app.zaldavan.DocumentNavigator;
import app.zaldavan.DocumentNavigator2;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import dagger.Lazy;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import datasource.DocumentDataSource;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import usecase.GetDocumentCollectionInputIdUseCase;
import usecase.SetDocumentCollectionInputIdUseCase;

/**
 * The document collection's inputs: its tracker and navigator, the view model of the ID card's number
 * and dates (DocCollectionInputIdFragment, the capture's ID form) in the view-model component
 * ({@link ViewModels}) and its key in the activities' key set ({@link Keys}).
 */
@Module
public abstract class DocCollectionInputModule {
  private DocCollectionInputModule() {}

  @Provides
  static DocCollectionTracker docCollectionTracker(UsageTracker usageTracker) {
    // Wraps the usage tracker; unscoped, so each injection gets a new tracker.
    return new DocCollectionTracker2(usageTracker);
  }

  @Provides
  static DocumentNavigator documentNavigator(DeepLinkFactory deepLinkFactory,
      NavigationStream navigationStream, Lazy<DocCaptureFlowHelper> docCaptureFlowHelper) {
    // The capture helper stays a Lazy here, so it is not resolved until the navigator first calls
    // get on it.
    return new DocumentNavigator2(deepLinkFactory, navigationStream, docCaptureFlowHelper);
  }

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(DocumentCollectionInputViewModel.class)
    @HiltViewModelMap
    static ViewModel documentCollectionInputViewModel(SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory, DocumentDataSource documentDataSource,
        UserMessenger headsUpStream, NavigationStream navigationStream,
        DocumentNavigator documentNavigator, DocCaptureFlowHelper docCaptureFlowHelper,
        DocCollectionTracker tracker, LoggedMapper<Throwable, String> errorMessageMapper,
        StemCellFactory.Dependencies cellBuilderDependencies) {
      // Both use cases wrap the same document data source. The date formats come from the cell
      // builder dependencies, and the saved state is passed whole.
      return new DocumentCollectionInputViewModel(savedStateHandle, uiEventStreamFactory,
          new GetDocumentCollectionInputIdUseCase(documentDataSource),
          new SetDocumentCollectionInputIdUseCase(documentDataSource),
          cellBuilderDependencies.getDateFormatProvider(), headsUpStream, navigationStream,
          documentNavigator, docCaptureFlowHelper, tracker, errorMessageMapper);
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    /**
     * Must carry the same class key as the provider in ViewModels.
     */
    @Provides
    @IntoMap
    @ClassKey(DocumentCollectionInputViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean documentCollectionInputViewModel() {
      return true;
    }
  }
}
