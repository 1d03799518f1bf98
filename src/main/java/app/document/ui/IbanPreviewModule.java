package app.document.ui;

import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import app.melnenor.DocCaptureFlowHelper;
import com.soldania.feature.analytics.feature.DocumentTracker;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import datasource.DocumentDataSource;
import format.LoggedMapper;

/**
 * The IBAN document screen (IbanPreviewFragment): its view model (view-model component,
 * {@link ViewModels}) with its page builder, and its key in the activities' key set ({@link Keys}).
 */
@Module
public abstract class IbanPreviewModule {
  private IbanPreviewModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(IbanDocumentViewModel.class)
    @HiltViewModelMap
    static ViewModel ibanDocumentViewModel(
        EventRelay.Factory uiEventStreamFactory,
        DocumentDataSource documentDataSource,
        StemCellFactory.Dependencies cellBuilderDependencies,
        LoggedMapper<Throwable, String> errorMessageMapper,
        DocCaptureFlowHelper docCaptureFlowHelper,
        DocumentTracker documentTracker) {
      return new IbanDocumentViewModel(uiEventStreamFactory, documentDataSource,
          new IbanPageBuilder(cellBuilderDependencies), errorMessageMapper, docCaptureFlowHelper,
          documentTracker);
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(IbanDocumentViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean ibanDocumentViewModel() {
      return true;
    }
  }
}
