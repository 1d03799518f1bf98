package app.mission.inject;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.ObdeRaFactory;
import app.cv.mapper.CertificateAndDegreeAutocompleteListMapper;
import app.cv.mapper.CertificateAndDegreeTypeAutocompleteListMapper;
import app.cv.mapper.CertificateListOutputMapper;
import app.cv.mapper.CertificateMapper;
import app.cv.mapper.WorkerCertificateAndDegreePageMapper;
import app.cv.mapper.WorkerCertificateAndDegreePageSectionMapper;
import app.cv.mapper.WorkerCertificateMapper;
import app.jalvevex.events.EventRelay;
import app.melnenor.MireLiaFlowHelper;
import app.network.ApiServiceProvider;
import app.resume.CertificateRepository;
import app.tracking.UsageTracker;
import com.soldania.core.data.model.document.Document;
import com.soldania.core.data.model.ds.DSBlocInfo;
import com.soldania.feature.mission.checklist.AnalyticsMissionCheckListTracker;
import com.soldania.feature.network.data.model.document.DocumentOutput;
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput;
import datasource.MissionDataSource;
import degree.convert.DegreeTypeConverter;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import navigation.worker.Navigator;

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
        ObdeRaFactory.Dependencies cellBuilderDependencies,
        Navigator navigator,
        MireLiaFlowHelper mireLiaFlowHelper,
        UsageTracker usageTracker) {
      return new MissionCheckListCertificateViewModel(savedStateHandle, uiEventStreamFactory, appEventStream,
          headsUpStream, missionDataSource, certificateRepository(serviceProvider, documentConverter, blocInfoConverter), errorMessageMapper,
          new CertificateAddCellBuilder(cellBuilderDependencies), navigator, mireLiaFlowHelper,
          new AnalyticsMissionCheckListTracker(usageTracker));
    }
  }

  /** The worker's certificates repository with its converters (the certificate screens share it). */
  public static CertificateRepository certificateRepository(ApiServiceProvider serviceProvider,
      LoggedMapper<DocumentOutput, Document> documentConverter, LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter) {
    CertificateMapper certificateMapper = new CertificateMapper(new DegreeTypeConverter());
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
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(MissionCheckListCertificateViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean missionCheckListCertificateViewModel() {
      return true;
    }
  }
}
