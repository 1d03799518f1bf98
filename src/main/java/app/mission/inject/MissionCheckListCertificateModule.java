/*
 * Hilt module that puts MissionCheckListCertificateViewModel into the view-model map, with a
 * matching class key in the key set. The provider assembles a certificate repository from the API
 * service provider and two converters, then passes it with the injected streams, messenger,
 * mission data source, navigator and capture helper to the view model. The cell builder and the
 * tracker are also created inside the provider.
 */
package app.mission.inject;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.cv.data.CvDegreeSource;
import app.jalvevex.events.EventRelay;
import app.melnenor.DocCaptureFlowHelper;
import app.network.ApiServiceProvider;
import app.tracking.UsageTracker;
import com.soldania.core.data.model.document.Document;
import com.soldania.core.data.model.ds.DSBlocInfo;
import com.soldania.feature.mission.checklist.AnalyticsMissionCheckListTracker;
import com.soldania.feature.network.data.model.document.DocumentOutput;
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput;
import datasource.MissionDataSource;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import navigation.worker.Navigator;
import worker.certificates.CertificateListModule;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The pre-application checklist's certificate form (route
 * {@code preapplication/checklist/certificate/{missionId}/add}): its view model, with its cells,
 * tracker and the worker's certificates repository, and its key.
 */
@Module
public abstract class MissionCheckListCertificateModule {
  /**
   * Never instantiated; only the nested modules provide anything.
   */
  private MissionCheckListCertificateModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(MissionCheckListCertificateViewModel.class)
    @HiltViewModelMap
    static ViewModel missionCheckListCertificateViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        EventRelay appEventStream,
        UserMessenger headsUpStream,
        MissionDataSource missionDataSource,
        ApiServiceProvider serviceProvider,
        LoggedMapper<DocumentOutput, Document> documentConverter,
        LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter,
        LoggedMapper<Throwable, String> errorMessageMapper,
        StemCellFactory.Dependencies cellBuilderDependencies,
        Navigator navigator,
        DocCaptureFlowHelper docCaptureFlowHelper,
        UsageTracker usageTracker) {
      // The repository is built for each view model by CertificateListModule.certificateSource
      // from serviceProvider and the document and bloc-info converters, not taken from the graph
      // as a CvDegreeSource.
      CvDegreeSource certificateRepository =
          CertificateListModule.certificateSource(serviceProvider, documentConverter, blocInfoConverter);
      // CertificateAddCellBuilder and AnalyticsMissionCheckListTracker are new instances around
      // cellBuilderDependencies and usageTracker. The argument order must follow the view model's
      // constructor.
      return new MissionCheckListCertificateViewModel(savedStateHandle, uiEventStreamFactory, appEventStream,
          headsUpStream, missionDataSource, certificateRepository, errorMessageMapper,
          new CertificateAddCellBuilder(cellBuilderDependencies), navigator, docCaptureFlowHelper,
          new AnalyticsMissionCheckListTracker(usageTracker));
    }
  }

  @Module
  public abstract static class Keys {
    /**
     * Takes no dependencies; it only marks MissionCheckListCertificateViewModel.class in the key
     * set that pairs with the provider above.
     */
    @Provides
    @IntoMap
    @ClassKey(MissionCheckListCertificateViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean missionCheckListCertificateViewModel() {
      return true;
    }
  }
}
