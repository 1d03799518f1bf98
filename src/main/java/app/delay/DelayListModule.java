/*
 * Binds the delay list's page use case to a FetchListUseCase and builds DelayListViewModel for
 * Hilt, under one class key in both view-model maps. The view model gets that use case and a new
 * DelayListCellBuilder over the cell dependencies. It also receives the app event relay and an
 * error message mapper.
 */
package app.delay;

import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.data.usecase.FetchListUseCase;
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
import domain.GetDelayListPageUseCase;
import format.LoggedMapper;
import ralrefen.DelayListCellBuilder;
import ralrefen.DelayListViewModel;

/**
 * The delay list (route {@code delay}): its use case over the absences' server source, its view
 * model (view-model component, {@link ViewModels}) and its key in the activity's key set
 * ({@link Keys}).
 */
@Module
public abstract class DelayListModule {
  /**
   * Never instantiated; only static providers are used.
   */
  private DelayListModule() {}

  /**
   * Unscoped, so each injection gets a new FetchListUseCase.
   */
  @Provides
  static GetDelayListPageUseCase getDelayListPageUseCase(DataSource2 dataSource) {
    return new FetchListUseCase(dataSource);
  }

  @Module
  public abstract static class ViewModels {
    /**
     * Dagger resolves all eight parameters each time this provider runs.
     */
    @Provides
    @IntoMap
    @ClassKey(DelayListViewModel.class)
    @HiltViewModelMap
    static ViewModel delayListViewModel(LoggedMapper<Throwable, String> errorMessageMapper,
        EventRelay.Factory uiEventStreamFactory, StemCellFactory.Dependencies cellBuilderDependencies,
        NavigationStream navigationStream, EventRelay appEventStream, DeepLinkFactory deepLinkFactory,
        GetDelayListPageUseCase getDelayListPageUseCase, AbsenceLateTracker tracker) {
      // The cell builder is new for each view model.
      return new DelayListViewModel(errorMessageMapper, uiEventStreamFactory,
          new DelayListCellBuilder(cellBuilderDependencies), navigationStream, appEventStream,
          deepLinkFactory, getDelayListPageUseCase, tracker);
    }
  }

  @Module
  public abstract static class Keys {
    /**
     * Same class key as the ViewModels entry, which Hilt pairs with it to serve
     * DelayListViewModel.
     */
    @Provides
    @IntoMap
    @ClassKey(DelayListViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean delayListViewModel() {
      return true;
    }
  }
}
