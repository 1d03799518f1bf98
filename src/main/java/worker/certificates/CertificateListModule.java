/*
 * Wires the certificate list screen into Hilt's view-model map: ViewModels builds
 * CertificateListViewModel by hand from injected pieces, and Keys registers the same class key in
 * the key set. certificateSource is a plain static helper, not a binding, and it is called on each
 * view-model creation, so each view model gets its own repository.
 */
package worker.certificates;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.certificate.analytics.CertificateAnalytics;
import app.cv.data.CvDegreeSource;
import app.cv.mapper.CertificateAndDegreeAutocompleteListMapper;
import app.cv.mapper.CertificateAndDegreeTypeAutocompleteListMapper;
import app.cv.mapper.CertificateListOutputMapper;
import app.cv.mapper.CertificateMapper;
import app.cv.mapper.DegreeMapper;
import app.cv.mapper.WorkerCertificateAndDegreePageMapper;
import app.cv.mapper.WorkerCertificateAndDegreePageSectionMapper;
import app.cv.mapper.WorkerCertificateMapper;
import app.cv.mapper.WorkerDegreeMapper;
import app.jalvevex.events.EventRelay;
import app.melnenor.DocCaptureFlowHelper;
import app.navigation.cv.CertificateNavigator;
import app.network.ApiServiceProvider;
import app.resume.CertificateRepository;
import app.tracking.UsageTracker;
import com.soldania.core.data.model.document.Document;
import com.soldania.core.data.model.ds.DSBlocInfo;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.network.data.model.document.DocumentOutput;
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput;
import degree.convert.DegreeTypeConverter;
import format.LoggedMapper;

import javax.inject.Provider;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The certificates list (route {@code profile/certificats}): its view model, with its cells, the
 * worker's certificates repository, tracker and navigator, and its key.
 */
@Module
public abstract class CertificateListModule {
  /**
   * Holds only static members and nested modules, so no instance is ever needed.
   */
  private CertificateListModule() {}

  /** The worker's certificates and degrees over the API (the certificate screens' source). */
  public static CvDegreeSource certificateSource(ApiServiceProvider serviceProvider,
      LoggedMapper<DocumentOutput, Document> documentConverter,
      LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter) {
    // One CertificateMapper is passed to the list, autocomplete and worker certificate mappers.
    CertificateMapper certificateMapper = new CertificateMapper(new DegreeTypeConverter());
    // The same worker certificate mapper serves both the repository and the page section mapper.
    WorkerCertificateMapper workerCertificateMapper = new WorkerCertificateMapper(documentConverter, certificateMapper);
    return new CertificateRepository(serviceProvider,
        new CertificateListOutputMapper(certificateMapper),
        new CertificateAndDegreeAutocompleteListMapper(certificateMapper),
        new CertificateAndDegreeTypeAutocompleteListMapper(new DegreeTypeConverter()),
        workerCertificateMapper,
        new WorkerCertificateAndDegreePageMapper(
            new WorkerCertificateAndDegreePageSectionMapper(workerCertificateMapper), blocInfoConverter));
  }

  @Module
  public abstract static class ViewModels {
    /**
     * The map entry is keyed by CertificateListViewModel's class, which is the key Hilt's
     * view-model factory uses when the screen asks for that view model.
     */
    @Provides
    @IntoMap
    @ClassKey(CertificateListViewModel.class)
    @HiltViewModelMap
    static ViewModel certificateListViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        EventRelay appEventStream,
        StemCellFactory.Dependencies cellBuilderDependencies,
        ApiServiceProvider serviceProvider,
        LoggedMapper<DocumentOutput, Document> documentConverter,
        LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter,
        LoggedMapper<Throwable, String> errorMessageMapper,
        UsageTracker usageTracker,
        NavigationStream navigationStream,
        DeepLinkFactory deepLinkFactory,
        DocCaptureFlowHelper docCaptureFlowHelper,
        Provider<DocCaptureFlowHelper> docCaptureFlowHelperProvider) {
      // Each call builds a fresh presenter, page builder, source, mappers, analytics and
      // navigator; only the injected arguments are shared. The navigator receives the capture
      // helper's provider, while the view model receives the helper itself.
      return new CertificateListViewModel(savedStateHandle, uiEventStreamFactory, appEventStream,
          new CertificateListPresenter(cellBuilderDependencies),
          new CertificateRowsPageBuilder(cellBuilderDependencies),
          certificateSource(serviceProvider, documentConverter, blocInfoConverter),
          errorMessageMapper, new WorkerDegreeMapper(new DegreeMapper()),
          new CertificateAnalytics(usageTracker),
          new CertificateNavigator(new DegreeMapper(), navigationStream, deepLinkFactory, docCaptureFlowHelperProvider),
          navigationStream, deepLinkFactory, docCaptureFlowHelper);
    }
  }

  @Module
  public abstract static class Keys {
    /**
     * The key-set entry names the same class as the ViewModels entry, so both must keep the same
     * ClassKey.
     */
    @Provides
    @IntoMap
    @ClassKey(CertificateListViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean certificateListViewModel() {
      return true;
    }
  }
}
