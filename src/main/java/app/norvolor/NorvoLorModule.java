package app.norvolor;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.ObdeRaFactory;
import app.domain.SecurityTrainingListViewModel;
import app.jalvevex.events.EventRelay;
import app.jalvinex.DocCaptureCallbacks;
import app.jalvinex.DocCaptureNavigator;
import app.melnenor.DocCaptureFlowHelper;
import app.norvolor.convocation.ConvocationPendingPageBuilder;
import app.norvolor.convocation.NorvoLorConvocationPendingViewModel;
import app.norvolor.mapping.NorvoLorAppointmentMapper;
import app.norrerex.NorvoLorRQTHCellBuilder;
import app.tracking.UsageTracker;
import com.soldania.core.data.model.FileData;
import com.soldania.core.data.model.LatLng;
import com.soldania.core.data.model.SoldaniaConfig;
import com.soldania.core.data.model.norvolor.NorvoLorAppointment;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.core.network.model.IziCoreNetworkFile;
import com.soldania.core.network.model.IziCoreNetworkGeoPoint;
import com.soldania.feature.analytics.feature.NorvoLorTrackers;
import com.soldania.feature.norvolor.date.android.dialog.NorvoLorDateInfoDialog;
import com.soldania.feature.network.data.model.norvolor.NorvoLorAppointmentOutput;
import datasource.WorkerDataSource;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import javax.inject.Provider;
import norvolor.expiry.NorvoLorExpiryViewModel;
import norvolor.tracking.NorvoLorTrackerImpl;
import rqth.SetRQTHUseCase;
import text.TextSource;

/**
 * The medical visit flow: its analytics, its navigator, the appointment converter that the server
 * source (NorvoLorRepository) takes, the view models of the request question (route
 * {@code norvolor/request/{id}}), of the RQTH question (route {@code norvolor/rqth/{id}}) and of the
 * pending convocation (route {@code norvolor/appointment/pending}) and of the visit's date (the capture's VM
 * form, {@code vmFormGraph}) in the view-model component
 * ({@link ViewModels}), and their keys in the activity's key set ({@link Keys}).
 */
@Module
public abstract class NorvoLorModule {
  private NorvoLorModule() {}

  @Provides
  static NorvoLorTrackers norvoLorTrackers(UsageTracker usageTracker) {
    return new NorvoLorTrackerImpl(usageTracker);
  }

  @Provides
  static DocCaptureCallbacks docCaptureCallbacks(NavigationStream navigationStream,
      DeepLinkFactory deepLinkFactory, Provider<DocCaptureFlowHelper> docCaptureFlowHelper) {
    return new DocCaptureNavigator(navigationStream, deepLinkFactory, docCaptureFlowHelper);
  }

  @Provides
  static LoggedMapper<NorvoLorAppointmentOutput, NorvoLorAppointment> norvoLorAppointmentConverter(
      LoggedMapper<IziCoreNetworkFile, FileData> fileConverter,
      LoggedMapper<IziCoreNetworkGeoPoint, LatLng> geoPointConverter) {
    return new NorvoLorAppointmentMapper(fileConverter, geoPointConverter);
  }

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(NorvoLorViewModel.class)
    @HiltViewModelMap
    static ViewModel norvoLorRequestViewModel(EventRelay.Factory uiEventStreamFactory,
        SavedStateHandle savedStateHandle, SecurityTrainingListViewModel norvoLorDataSource,
        UserMessenger headsUpStream, ObdeRaFactory.Dependencies cellBuilderDependencies,
        DocCaptureCallbacks navigator, NorvoLorTrackers norvoLorTrackers) {
      return new NorvoLorViewModel(uiEventStreamFactory, savedStateHandle, norvoLorDataSource,
          headsUpStream, new NorvoLorPage(cellBuilderDependencies), navigator, norvoLorTrackers);
    }

    @Provides
    @IntoMap
    @ClassKey(app.norrerex.NorvoLorViewModel.class)
    @HiltViewModelMap
    static ViewModel norvoLorRqthViewModel(EventRelay.Factory uiEventStreamFactory,
        SavedStateHandle savedStateHandle, UserMessenger headsUpStream,
        ObdeRaFactory.Dependencies cellBuilderDependencies, NorvoLorTrackers norvoLorTrackers,
        WorkerDataSource workerDataSource, DocCaptureFlowHelper docCaptureFlowHelper,
        DocCaptureCallbacks navigator) {
      return new app.norrerex.NorvoLorViewModel(uiEventStreamFactory, savedStateHandle, headsUpStream,
          new NorvoLorRQTHCellBuilder(cellBuilderDependencies), norvoLorTrackers,
          new SetRQTHUseCase(workerDataSource), docCaptureFlowHelper, navigator);
    }

    @Provides
    @IntoMap
    @ClassKey(NorvoLorConvocationPendingViewModel.class)
    @HiltViewModelMap
    static ViewModel norvoLorConvocationPendingViewModel(EventRelay.Factory uiEventStreamFactory,
        SavedStateHandle savedStateHandle, ObdeRaFactory.Dependencies cellBuilderDependencies,
        DocCaptureCallbacks navigator, NorvoLorTrackers tracker) {
      return new NorvoLorConvocationPendingViewModel(uiEventStreamFactory, savedStateHandle,
          new ConvocationPendingPageBuilder(cellBuilderDependencies), navigator, tracker);
    }

    @Provides
    @IntoMap
    @ClassKey(NorvoLorExpiryViewModel.class)
    @HiltViewModelMap
    static ViewModel norvoLorExpiryViewModel(EventRelay.Factory uiEventStreamFactory,
        SavedStateHandle savedStateHandle, Provider<SoldaniaConfig> config, TextSource textSource,
        UserMessenger headsUpStream, DocCaptureFlowHelper docCaptureFlowHelper,
        ObdeRaFactory.Dependencies cellBuilderDependencies,
        SecurityTrainingListViewModel norvoLorDataSource, NavigationStream navigationStream,
        NorvoLorTrackers norvoLorTrackers, DocCaptureCallbacks navigator) {
      return new NorvoLorExpiryViewModel(uiEventStreamFactory, savedStateHandle, config,
          () -> new NorvoLorDateInfoDialog(textSource), headsUpStream, docCaptureFlowHelper,
          cellBuilderDependencies.getDateFormatProvider(), norvoLorDataSource, navigationStream,
          norvoLorTrackers, navigator);
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(NorvoLorViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean norvoLorRequestViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(app.norrerex.NorvoLorViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean norvoLorRqthViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(NorvoLorConvocationPendingViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean norvoLorConvocationPendingViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(NorvoLorExpiryViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean norvoLorExpiryViewModel() {
      return true;
    }
  }
}
