/*
 * Gives the SSN input screen its view model and lists its class in the key set. The view model's
 * collaborators are assembled inline: a search over DocumentDataSource, a method reference that
 * saves the input, a fresh validator, and a supplier for the invalid-input text.
 */
package app.agreement;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.doccollection.analytics.DocCollectionTracker;
import app.documents.collection.DocumentCollectionSearch;
import app.jalvevex.events.EventRelay;
import app.melnenor.DocCaptureFlowHelper;
import app.validation.SocialSecurityNumberValidator;
import app.zaldavan.DocumentNavigator;
import com.soldania.R;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import datasource.DocumentDataSource;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import text.TextSource;

/**
 * The document collection's social-security number input (DocCollectionInputVitalFragment, the
 * capture's VITAL form): its view model in the view-model component ({@link ViewModels}) and its
 * key in the activities' key set ({@link Keys}).
 */
public abstract class SsnInputModule {
  private SsnInputModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(SsnInputViewModel.class)
    @HiltViewModelMap
    static ViewModel ssnInputViewModel(SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory, DocumentDataSource documentDataSource,
        LoggedMapper<Throwable, String> errorMessageMapper, UserMessenger headsUpStream,
        TextSource textSource, DocumentNavigator documentNavigator,
        DocCaptureFlowHelper docCaptureFlowHelper, DocCollectionTracker tracker) {
      // documentDataSource::setDocumentCollectionInputVital fixes the data source now and calls
      // the setter each time the view model saves. The lambda reads the invalid-input text from
      // TextSource on each call, so it picks up the current resources. Each view model gets its
      // own validator and search.
      return new SsnInputViewModel(savedStateHandle, uiEventStreamFactory,
          new DocumentCollectionSearch(documentDataSource), errorMessageMapper, headsUpStream,
          documentDataSource::setDocumentCollectionInputVital, new SocialSecurityNumberValidator(),
          () -> textSource.getString(R.string.doc_collection_input_vital_invalid), documentNavigator,
          docCaptureFlowHelper, tracker);
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(SsnInputViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean ssnInputViewModel() {
      return true;
    }
  }
}
