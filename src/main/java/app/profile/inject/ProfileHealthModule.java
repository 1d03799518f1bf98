/*
 * Supplies the health page's data source and view model to Dagger. The data source is a
 * WorkerDisabilityRepository built from the API service provider and three converter chains. Two
 * of those chains are fed by the injected geo-point and document mappers. ViewModels binds a
 * HealthProfileViewModel into the Hilt view-model map and hands it that data source along with
 * navigation, tracking and text inputs. Keys lists the same class key in the view-model key set,
 * so both bindings have to keep HealthProfileViewModel.class as their key.
 */
package app.profile.inject;

import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.health.WorkerDisabilityDataSource;
import app.health.convert.HealthHomeConverter;
import app.health.convert.HealthHomePageConverter;
import app.health.convert.HealthHomePageSectionConverter;
import app.health.convert.WorkerDisabilityConverter;
import app.jalvevex.events.EventRelay;
import app.melnenor.DocCaptureFlowHelper;
import app.network.ApiServiceProvider;
import app.worker.repository.WorkerDisabilityRepository;
import com.soldania.android.dialog.base.RequestProgressDialog;
import com.soldania.core.data.model.LatLng;
import com.soldania.core.data.model.document.Document;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.core.network.model.IziCoreNetworkGeoPoint;
import com.soldania.feature.analytics.feature.ProfileTracker;
import com.soldania.feature.network.data.model.document.DocumentOutput;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import text.TextSource;
import worker.profile.converter.AddressConverter;
import worker.profile.converter.WorkerTravelPreferencesConverter;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The health and safety page (ProfileHealthFragment): the worker's disability and health records
 * (HealthApi, over WorkerDisabilityRepository) and the page's view model.
 */
@Module
public abstract class ProfileHealthModule {
  /**
   * Never instantiated: every provider here is static, so Dagger calls them without a module
   * instance.
   */
  private ProfileHealthModule() {}

  /**
   * There is no scope annotation, so each injection of WorkerDisabilityDataSource builds a new
   * repository with new converters.
   */
  @Provides
  static WorkerDisabilityDataSource workerDisabilityDataSource(ApiServiceProvider serviceProvider,
      LoggedMapper<IziCoreNetworkGeoPoint, LatLng> geoPointConverter,
      LoggedMapper<DocumentOutput, Document> documentConverter) {
    // Addresses inside travel preferences go through the injected geo-point mapper. The health
    // home page converter wraps a section converter, which wraps a home converter. Disability
    // records reuse the injected document mapper.
    return new WorkerDisabilityRepository(serviceProvider,
        new WorkerTravelPreferencesConverter(new AddressConverter(geoPointConverter)),
        new HealthHomePageConverter(new HealthHomePageSectionConverter(new HealthHomeConverter())),
        new WorkerDisabilityConverter(documentConverter));
  }

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(HealthProfileViewModel.class)
    @HiltViewModelMap
    static ViewModel healthProfileViewModel(
        EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper,
        UserMessenger headsUpStream,
        EventRelay appEventStream,
        StemCellFactory.Dependencies cellBuilderDependencies,
        NavigationStream navigationStream,
        DeepLinkFactory deepLinkFactory,
        DocCaptureFlowHelper docCaptureFlowHelper,
        WorkerDisabilityDataSource profileSource,
        ProfileTracker profileTracker,
        TextSource textSource) {
      // HealthSection and BasicRowSection share the one cellBuilderDependencies instance, while
      // the RequestProgressDialog is created here for each view model rather than injected.
      return new HealthProfileViewModel(uiEventStreamFactory, errorMessageMapper, headsUpStream,
          appEventStream, new HealthSection(cellBuilderDependencies),
          new BasicRowSection(cellBuilderDependencies), navigationStream, deepLinkFactory,
          docCaptureFlowHelper, profileSource, profileTracker, new RequestProgressDialog(), textSource);
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(HealthProfileViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean healthProfileViewModel() {
      // Only the class key matters to the key set; the value is always true.
      return true;
    }
  }
}
