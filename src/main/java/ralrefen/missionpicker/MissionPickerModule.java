/*
 * Wires the mission picker for Hilt. The outer module binds FetchAllAction, the ViewModels
 * provider receives that binding and builds the view model with it, and Keys adds the view model's
 * class to the key set under the same class key as the provider.
 */
package ralrefen.missionpicker;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.data.usecase.FetchAllUseCase;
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
import dalmedex.FetchAllAction;
import format.LoggedMapper;

/**
 * The mission picker (route {@code ralrefen/mission/picker}): its use case over the absences'
 * server source, its view model (view-model component, {@link ViewModels}) and its key in the
 * activity's key set ({@link Keys}).
 */
@Module
public abstract class MissionPickerModule {
  /**
   * Never instantiated; Dagger calls only the static providers.
   */
  private MissionPickerModule() {}

  /**
   * No scope annotation, so Dagger makes a new FetchAllUseCase over the data source for each
   * injection of FetchAllAction, including the one passed to the view model provider below.
   */
  @Provides
  static FetchAllAction fetchAllAction(DataSource2 dataSource) {
    return new FetchAllUseCase(dataSource);
  }

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(MissionPickerViewModel.class)
    @HiltViewModelMap
    static ViewModel missionPickerViewModel(SavedStateHandle savedStateHandle,
        LoggedMapper<Throwable, String> errorMessageMapper, EventRelay.Factory uiEventStreamFactory,
        StemCellFactory.Dependencies cellBuilderDependencies, NavigationStream navigationStream,
        DeepLinkFactory deepLinkFactory, FetchAllAction fetchAllAction, AbsenceLateTracker tracker) {
      // The page builder is made here from the cell dependencies, so each view model gets its own
      // builder.
      return new MissionPickerViewModel(savedStateHandle, errorMessageMapper, uiEventStreamFactory,
          new MissionPickerPageBuilder(cellBuilderDependencies), navigationStream, deepLinkFactory,
          fetchAllAction, tracker);
    }
  }

  @Module
  public abstract static class Keys {
    /**
     * The value is always true; only the class key's presence matters.
     */
    @Provides
    @IntoMap
    @ClassKey(MissionPickerViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean missionPickerViewModel() {
      return true;
    }
  }
}
