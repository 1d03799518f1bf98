/*
 * Registers CertificateDateInputViewModel with Hilt. ViewModels assembles it from injected pieces
 * and builds its helpers inline, and Keys records its class key in the key set. The helpers
 * created with new here are fresh for each view model, so no two view models share them.
 */
package cv.certificate.ui;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.certificate.analytics.CertificateAnalytics;
import app.cv.mapper.DegreeMapper;
import app.documentpicker.UploadFileAction;
import app.jalvevex.events.EventRelay;
import app.melnenor.DocCaptureFlowHelper;
import app.navigation.cv.CertificateNavigator;
import app.network.ApiServiceProvider;
import app.sync3.CertificateSyncAction;
import app.tracking.UsageTracker;
import com.soldania.core.data.model.document.Document;
import com.soldania.core.data.model.ds.DSBlocInfo;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.network.data.model.document.DocumentOutput;
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput;
import com.soldania.feature.workercv.certificate.dateinput.android.dialog.AllSameDateDialog;
import datasource.FileDataSource;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import worker.certificates.CertificateListModule;

import javax.inject.Provider;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The certificate dates' page (certificateGraph's certificateDate): its view model, with its rows,
 * the upload of the captured files, the save of the dates over the worker's certificates
 * repository, its dialogs, tracker and navigator, and its key.
 */
@Module
public abstract class CertificateDateInputModule {
  /**
   * The private constructor leaves the outer class as a holder for the two nested modules only.
   */
  private CertificateDateInputModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(CertificateDateInputViewModel.class)
    @HiltViewModelMap
    static ViewModel certificateDateInputViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        EventRelay appEventStream,
        StemCellFactory.Dependencies cellBuilderDependencies,
        ApiServiceProvider serviceProvider,
        LoggedMapper<DocumentOutput, Document> documentConverter,
        LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter,
        FileDataSource fileDataSource,
        UserMessenger headsUpStream,
        UsageTracker usageTracker,
        NavigationStream navigationStream,
        DeepLinkFactory deepLinkFactory,
        Provider<DocCaptureFlowHelper> docCaptureFlowHelper) {
      // The certificate sync gets the app event stream and the source built by
      // CertificateListModule.certificateSource over the API provider and both converters. The
      // date format provider comes from the same cell dependencies as the page builder. The
      // DocCaptureFlowHelper Provider is passed on unopened, so the navigator decides when a
      // helper is obtained. The navigation stream goes to both the view model and the navigator.
      return new CertificateDateInputViewModel(savedStateHandle, uiEventStreamFactory,
          new PageBuilder(cellBuilderDependencies),
          new CertificateSyncAction(appEventStream,
              CertificateListModule.certificateSource(serviceProvider, documentConverter, blocInfoConverter)),
          new UploadFileAction(fileDataSource), headsUpStream, new AllSameDateDialog(),
          cellBuilderDependencies.getDateFormatProvider(), navigationStream,
          new CertificateAnalytics(usageTracker),
          new CertificateNavigator(new DegreeMapper(), navigationStream, deepLinkFactory, docCaptureFlowHelper));
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(CertificateDateInputViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean certificateDateInputViewModel() {
      // Only the key matters; true is the marker value.
      return true;
    }
  }
}
