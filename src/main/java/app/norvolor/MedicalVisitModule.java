/*
 * Supplies the medical visit flow's tracker, navigator and appointment mapper, and registers four
 * view model factories with Hilt. The nested ViewModels module puts each factory into a map under
 * its view model class, and the nested Keys module puts a constant true under the same class keys,
 * so the two maps share one key list. Page builders, use cases and the date dialog are created
 * with new inside the factories rather than injected.
 */
package app.norvolor;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.domain.SecurityTrainingListViewModel;
import app.jalvevex.events.EventRelay;
import app.jalvinex.DocCaptureCallbacks;
import app.jalvinex.DocCaptureNavigator;
import app.melnenor.DocCaptureFlowHelper;
import app.norvolor.convocation.ConvocationPendingPageBuilder;
import app.norvolor.convocation.MedicalVisitConvocationPendingViewModel;
import app.norvolor.mapping.MedicalVisitAppointmentMapper;
import app.norrerex.MedicalVisitRQTHCellBuilder;
import app.tracking.UsageTracker;
import com.soldania.core.data.model.FileData;
import com.soldania.core.data.model.LatLng;
import com.soldania.core.data.model.SoldaniaConfig;
import com.soldania.core.data.model.norvolor.MedicalVisitAppointment;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.core.network.model.IziCoreNetworkFile;
import com.soldania.core.network.model.IziCoreNetworkGeoPoint;
import com.soldania.feature.analytics.feature.MedicalVisitTrackers;
import com.soldania.feature.norvolor.date.android.dialog.MedicalVisitDateInfoDialog;
import com.soldania.feature.network.data.model.norvolor.MedicalVisitAppointmentOutput;
import datasource.WorkerDataSource;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import javax.inject.Provider;
import norvolor.expiry.MedicalVisitExpiryViewModel;
import norvolor.tracking.MedicalVisitTrackerImpl;
import rqth.SetRQTHUseCase;
import text.TextSource;

/**
 * The medical visit flow: its analytics, its navigator, the appointment converter that the server
 * source (MedicalVisitRepository) takes, the view models of the request question (route
 * {@code norvolor/request/{id}}), of the RQTH question (route {@code norvolor/rqth/{id}}) and of the
 * pending convocation (route {@code norvolor/appointment/pending}) and of the visit's date (the capture's VM
 * form, {@code vmFormGraph}) in the view-model component
 * ({@link ViewModels}), and their keys in the activity's key set ({@link Keys}).
 */
@Module
public abstract class MedicalVisitModule {
  /**
   * The private constructor blocks instantiation; every provider here and in the nested modules is
   * static.
   */
  private MedicalVisitModule() {}

  @Provides
  static MedicalVisitTrackers medicalVisitTrackers(UsageTracker usageTracker) {
    // The method has no scope annotation, so each injection gets a new tracker wrapping the
    // UsageTracker.
    return new MedicalVisitTrackerImpl(usageTracker);
  }

  @Provides
  static DocCaptureCallbacks docCaptureCallbacks(NavigationStream navigationStream,
      DeepLinkFactory deepLinkFactory, Provider<DocCaptureFlowHelper> docCaptureFlowHelper) {
    // The helper arrives as a Provider, so this method creates no helper; the navigator decides
    // when to call get.
    return new DocCaptureNavigator(navigationStream, deepLinkFactory, docCaptureFlowHelper);
  }

  @Provides
  static LoggedMapper<MedicalVisitAppointmentOutput, MedicalVisitAppointment> medicalVisitAppointmentConverter(
      LoggedMapper<IziCoreNetworkFile, FileData> fileConverter,
      LoggedMapper<IziCoreNetworkGeoPoint, LatLng> geoPointConverter) {
    // Composed from the file and geo-point converters, so both LoggedMapper bindings must be in
    // the graph or Dagger fails at compile time.
    return new MedicalVisitAppointmentMapper(fileConverter, geoPointConverter);
  }

  /**
   * Each provider returns its view model as a plain ViewModel under a class key, so Hilt can find
   * the factory by class; every key here must also appear in Keys.
   */
  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(MedicalVisitViewModel.class)
    @HiltViewModelMap
    static ViewModel medicalVisitRequestViewModel(EventRelay.Factory uiEventStreamFactory,
        SavedStateHandle savedStateHandle, SecurityTrainingListViewModel medicalVisitDataSource,
        UserMessenger headsUpStream, StemCellFactory.Dependencies cellBuilderDependencies,
        DocCaptureCallbacks navigator, MedicalVisitTrackers medicalVisitTrackers) {
      // The constructor reads a non-null shiftId from the SavedStateHandle and throws
      // IllegalArgumentException otherwise. Each view model gets a fresh MedicalVisitPage built
      // from the shared cell dependencies. The SecurityTrainingListViewModel argument is the type
      // that view model imports as MedicalVisitDataSource.
      return new MedicalVisitViewModel(uiEventStreamFactory, savedStateHandle, medicalVisitDataSource,
          headsUpStream, new MedicalVisitPage(cellBuilderDependencies), navigator, medicalVisitTrackers);
    }

    /**
     * The key is fully qualified because this class shares its simple name with the imported
     * request view model; two entries with the same key would collide in the map.
     */
    @Provides
    @IntoMap
    @ClassKey(app.norrerex.MedicalVisitViewModel.class)
    @HiltViewModelMap
    static ViewModel medicalVisitRqthViewModel(EventRelay.Factory uiEventStreamFactory,
        SavedStateHandle savedStateHandle, UserMessenger headsUpStream,
        StemCellFactory.Dependencies cellBuilderDependencies, MedicalVisitTrackers medicalVisitTrackers,
        WorkerDataSource workerDataSource, DocCaptureFlowHelper docCaptureFlowHelper,
        DocCaptureCallbacks navigator) {
      // Each view model gets a new SetRQTHUseCase wrapping WorkerDataSource, while
      // DocCaptureFlowHelper is injected directly, not through a Provider.
      return new app.norrerex.MedicalVisitViewModel(uiEventStreamFactory, savedStateHandle, headsUpStream,
          new MedicalVisitRQTHCellBuilder(cellBuilderDependencies), medicalVisitTrackers,
          new SetRQTHUseCase(workerDataSource), docCaptureFlowHelper, navigator);
    }

    @Provides
    @IntoMap
    @ClassKey(MedicalVisitConvocationPendingViewModel.class)
    @HiltViewModelMap
    static ViewModel medicalVisitConvocationPendingViewModel(EventRelay.Factory uiEventStreamFactory,
        SavedStateHandle savedStateHandle, StemCellFactory.Dependencies cellBuilderDependencies,
        DocCaptureCallbacks navigator, MedicalVisitTrackers tracker) {
      // hasCta comes from the SavedStateHandle. An absent key gives false and an empty sticky CTA,
      // while a key holding null throws.
      return new MedicalVisitConvocationPendingViewModel(uiEventStreamFactory, savedStateHandle,
          new ConvocationPendingPageBuilder(cellBuilderDependencies), navigator, tracker);
    }

    @Provides
    @IntoMap
    @ClassKey(MedicalVisitExpiryViewModel.class)
    @HiltViewModelMap
    static ViewModel medicalVisitExpiryViewModel(EventRelay.Factory uiEventStreamFactory,
        SavedStateHandle savedStateHandle, Provider<SoldaniaConfig> config, TextSource textSource,
        UserMessenger headsUpStream, DocCaptureFlowHelper docCaptureFlowHelper,
        StemCellFactory.Dependencies cellBuilderDependencies,
        SecurityTrainingListViewModel medicalVisitDataSource, NavigationStream navigationStream,
        MedicalVisitTrackers medicalVisitTrackers, DocCaptureCallbacks navigator) {
      // Because the dialog is passed as a lambda, each call builds a new
      // MedicalVisitDateInfoDialog. The date format provider comes from the cell dependencies, and
      // the config stays behind a Provider.
      return new MedicalVisitExpiryViewModel(uiEventStreamFactory, savedStateHandle, config,
          () -> new MedicalVisitDateInfoDialog(textSource), headsUpStream, docCaptureFlowHelper,
          cellBuilderDependencies.getDateFormatProvider(), medicalVisitDataSource, navigationStream,
          medicalVisitTrackers, navigator);
    }
  }

  /**
   * Adding a view model means adding a provider here and one in ViewModels under the same
   * ClassKey.
   */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(MedicalVisitViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean medicalVisitRequestViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(app.norrerex.MedicalVisitViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean medicalVisitRqthViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(MedicalVisitConvocationPendingViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean medicalVisitConvocationPendingViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(MedicalVisitExpiryViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean medicalVisitExpiryViewModel() {
      return true;
    }
  }
}
