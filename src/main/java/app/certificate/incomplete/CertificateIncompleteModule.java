/*
 * Registers the incomplete certificate view model in Hilt's view model map. ViewModels builds it
 * from injected services, and Keys enters the same class key into the key set. Each call of the
 * provider builds a new controller, certificate source, analytics wrapper and navigator, so these
 * are never shared between view model instances. navigationStream is passed both to the view model
 * and to the navigator, so both use the same stream.
 */
package app.certificate.incomplete;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.certificate.analytics.CertificateAnalytics;
import app.cv.mapper.DegreeMapper;
import app.jalvevex.events.EventRelay;
import app.melnenor.DocCaptureFlowHelper;
import app.navigation.cv.CertificateNavigator;
import app.network.ApiServiceProvider;
import app.tracking.UsageTracker;
import com.soldania.core.data.model.document.Document;
import com.soldania.core.data.model.ds.DSBlocInfo;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.network.data.model.document.DocumentOutput;
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput;
import format.LoggedMapper;
import worker.certificates.CertificateListModule;

import javax.inject.Provider;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Completing a certificate (route {@code profile/certificats/incomplete}): its view model, with its
 * rows, the worker's certificates, tracker and navigator, and its key.
 */
@Module
public abstract class CertificateIncompleteModule {
  /**
   * The module is never instantiated; only its static nested modules provide bindings.
   */
  private CertificateIncompleteModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(CertificateIncompleteViewModel.class)
    @HiltViewModelMap
    static ViewModel certificateIncompleteViewModel(
        EventRelay.Factory uiEventStreamFactory,
        SavedStateHandle savedStateHandle,
        StemCellFactory.Dependencies cellBuilderDependencies,
        ApiServiceProvider serviceProvider,
        LoggedMapper<DocumentOutput, Document> documentConverter,
        LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter,
        LoggedMapper<Throwable, String> errorMessageMapper,
        NavigationStream navigationStream,
        UsageTracker usageTracker,
        DocCaptureFlowHelper docCaptureFlowHelper,
        Provider<DocCaptureFlowHelper> docCaptureFlowHelperProvider,
        DeepLinkFactory deepLinkFactory) {
      // The view model gets a DocCaptureFlowHelper instance directly. The navigator gets its
      // Provider instead, so it takes an instance only when it calls get. The certificate source
      // combines the service provider with the document and bloc info converters.
      return new CertificateIncompleteViewModel(uiEventStreamFactory, savedStateHandle,
          new CertificateIncompleteController(cellBuilderDependencies),
          CertificateListModule.certificateSource(serviceProvider, documentConverter, blocInfoConverter),
          errorMessageMapper, navigationStream, new CertificateAnalytics(usageTracker), docCaptureFlowHelper,
          new CertificateNavigator(new DegreeMapper(), navigationStream, deepLinkFactory, docCaptureFlowHelperProvider));
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(CertificateIncompleteViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean certificateIncompleteViewModel() {
      // The key set records the class key; the value is always the constant true.
      return true;
    }
  }
}
