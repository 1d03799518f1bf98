/*
 * Registers the salary dispute view model with Hilt in two halves. ViewModels puts a factory for
 * SalaryDisputeViewModel into the view-model map, and Keys puts the same class key into the key
 * set, so both must use the same @ClassKey. The factory builds the section, both salary adapters,
 * the pick dialog and both actions itself from the injected dependencies, then passes them to the
 * constructor.
 */
package dranetia;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.data.adapters.TripleFetchAdapter;
import app.data.adapters.TripleQueryAdapter;
import app.documentpicker.UploadFileAction;
import app.facematch.FaceCaptureAction;
import app.jalvevex.events.EventRelay;
import app.repository.SalaryRepository;
import com.soldania.android.dialog.base.PickDocumentMethodDialog;
import com.soldania.core.data.model.system.EnabledFeatures;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.analytics.feature.ContactTracker;
import datasource.FileDataSource;
import document.CameraConfigRequest;
import feedback.message.UserMessenger;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import javax.inject.Provider;

/**
 * The salary estimate's dispute page (the detail's "Dispute" action): its comment, the files picked
 * (through the document camera) and uploaded, and the dispute (or its answer) sent over the salary
 * repository.
 */
@Module
public abstract class SalaryDisputeModule {
  /**
   * The private constructor means the module only holds static providers.
   */
  private SalaryDisputeModule() {}

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(SalaryDisputeViewModel.class)
    @HiltViewModelMap
    static ViewModel salaryDisputeViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        UserMessenger headsUpStream,
        NavigationStream navigationStream,
        EventRelay appEventStream,
        StemCellFactory.Dependencies cellBuilderDependencies,
        SalaryRepository salaryRepository,
        ContactTracker contactTracker,
        Provider<EnabledFeatures> enabledFeatures,
        CameraConfigRequest cameraConfigRequest,
        FileDataSource fileDataSource) {
      // Each call builds a new view model along with new helpers, and both adapters wrap the same
      // salaryRepository.
      return new SalaryDisputeViewModel(savedStateHandle, uiEventStreamFactory, headsUpStream, navigationStream,
          appEventStream, new SalaryEstimationDetailDisputeSection(cellBuilderDependencies),
          new TripleFetchAdapter(salaryRepository), new TripleQueryAdapter(salaryRepository), contactTracker,
          new PickDocumentMethodDialog(enabledFeatures), new FaceCaptureAction(cameraConfigRequest),
          new UploadFileAction(fileDataSource));
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(SalaryDisputeViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean salaryDisputeViewModel() {
      // Only the class key matters here, and true is just a marker that the view model exists.
      return true;
    }
  }
}
