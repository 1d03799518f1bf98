/*
 * Binds the delay declaration's ShiftDateRequest to a PageDataUseCase and builds
 * AbsenceLateViewModel for Hilt, under the same class key in both view-model maps. The view model
 * receives the use case from this module. It also gets a new DelayDeclareScreen built over the
 * cell dependencies.
 */
package app.delay;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.data.usecase.PageDataUseCase;
import app.jalvevex.events.EventRelay;
import app.repository.DataSource2;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.AbsenceLateTracker;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dalmedex.ShiftDateRequest;
import feedback.message.UserMessenger;

/**
 * Declaring a delay (route {@code delay/declare}): its use case over the absences' server source,
 * its view model (view-model component, {@link ViewModels}) and its key in the activity's key set
 * ({@link Keys}).
 */
@Module
public abstract class DelayDeclareModule {
  /**
   * Only the static providers are used, so the module is never instantiated.
   */
  private DelayDeclareModule() {}

  /**
   * Unscoped, so each injection gets a new PageDataUseCase over the injected data source and app
   * event relay.
   */
  @Provides
  static ShiftDateRequest declareDelayUseCase(DataSource2 dataSource, EventRelay appEventStream) {
    return new PageDataUseCase(dataSource, appEventStream);
  }

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(AbsenceLateViewModel.class)
    @HiltViewModelMap
    static ViewModel delayDeclareViewModel(SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory, StemCellFactory.Dependencies cellBuilderDependencies,
        NavigationStream navigationStream, UserMessenger headsUpStream, DeepLinkFactory deepLinkFactory,
        ShiftDateRequest declareDelayUseCase, AbsenceLateTracker tracker) {
      // The screen builder is created per view model, so its cells are never shared between two
      // declarations.
      return new AbsenceLateViewModel(savedStateHandle, uiEventStreamFactory,
          new DelayDeclareScreen(cellBuilderDependencies), navigationStream, headsUpStream,
          deepLinkFactory, declareDelayUseCase, tracker);
    }
  }

  @Module
  public abstract static class Keys {
    /**
     * Must keep the ViewModels entry's class key, or Hilt's factory would not pick up
     * AbsenceLateViewModel.
     */
    @Provides
    @IntoMap
    @ClassKey(AbsenceLateViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean delayDeclareViewModel() {
      return true;
    }
  }
}
