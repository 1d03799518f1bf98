/*
 * Registers ContractListViewModel with Hilt's view-model map. ViewModels builds it, creating a
 * fresh page builder and cell use case on each call, and Keys adds the same class key to the key
 * set. The shared ClassKey ties the provider to its key-set entry.
 */
package contract.list;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.domain.ContractHistoryRepository;
import app.jalvevex.events.EventRelay;
import com.soldania.feature.analytics.feature.ContractTracker;
import contract.navigation.ContractCellActionHandler;
import contracthistory.ContractHistoryCellUseCase;
import format.LoggedMapper;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The contracts of a history entry (ContractListFragment): its view model on the view-model
 * component and its key in the activities' key set.
 */
@Module
public abstract class ContractListModule {

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(ContractListViewModel.class)
    @HiltViewModelMap
    static ViewModel contractListViewModel(EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper, SavedStateHandle savedStateHandle, EventRelay appEventStream,
        StemCellFactory.Dependencies dependencies, ContractHistoryRepository repository,
        ContractCellActionHandler contractCellActionHandler, ContractTracker contractTracker) {
      // The page builder wraps the cell dependencies and the use case wraps the history
      // repository. The remaining arguments pass through as injected.
      return new ContractListViewModel(uiEventStreamFactory, errorMessageMapper, savedStateHandle, appEventStream,
          new ContractListPageBuilder(dependencies), new ContractHistoryCellUseCase(repository), contractCellActionHandler,
          contractTracker);
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(ContractListViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean contractListViewModel() {
      // The value is only a marker; the key set records the class key.
      return true;
    }
  }
}
