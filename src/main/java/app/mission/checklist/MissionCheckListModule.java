/*
 * Hilt module that puts MissionCheckListViewModel into the view-model map. ViewModels builds the
 * model from injected streams, data source, error mapper and navigation. Keys adds the same class
 * key to the key set, and the two entries go together under MissionCheckListViewModel.class.
 */
package app.mission.checklist;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import app.tracking.UsageTracker;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.mission.checklist.AnalyticsMissionCheckListTracker;
import datasource.MissionDataSource;
import format.LoggedMapper;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The pre-application checklist's certificate list (route
 * {@code preapplication/checklist/certificate/{missionId}}): its view model, with its cells and
 * tracker, and its key.
 */
@Module
public abstract class MissionCheckListModule {
  /**
   * Never instantiated; only the nested modules provide anything.
   */
  private MissionCheckListModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(MissionCheckListViewModel.class)
    @HiltViewModelMap
    static ViewModel missionCheckListViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        EventRelay appEventStream,
        MissionDataSource missionDataSource,
        LoggedMapper<Throwable, String> errorMessageMapper,
        StemCellFactory.Dependencies cellBuilderDependencies,
        NavigationStream navigationStream,
        UsageTracker usageTracker,
        DeepLinkFactory deepLinkFactory) {
      // The certificate section and the analytics tracker are created here for each view model,
      // around cellBuilderDependencies and usageTracker, instead of being injected. The other
      // arguments pass straight through in the constructor's order.
      return new MissionCheckListViewModel(savedStateHandle, uiEventStreamFactory, appEventStream,
          missionDataSource, errorMessageMapper, new CertificateChecklistSection(cellBuilderDependencies),
          navigationStream, new AnalyticsMissionCheckListTracker(usageTracker), deepLinkFactory);
    }
  }

  @Module
  public abstract static class Keys {
    /**
     * Takes no dependencies; it only marks MissionCheckListViewModel.class in the key set that
     * pairs with the provider above.
     */
    @Provides
    @IntoMap
    @ClassKey(MissionCheckListViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean missionCheckListViewModel() {
      return true;
    }
  }
}
