/*
 * Registers the contract tree screen's view model with Dagger and Hilt. The view model gets the
 * SavedStateHandle, a ContractTreeBuilder made from the cell dependencies, and the tree page use
 * case, plus the card-action handler and the tracker that are bound in ContractHomeModule.
 */
package app.contract.tree;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import com.soldania.feature.analytics.feature.ContractTracker;
import contract.navigation.ContractCellActionHandler;
import format.LoggedMapper;
import usecase.GetContractTreeViewPageUseCase;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * A contract and its amendments (ContractTreeFragment): its view model on the view-model component
 * and its key in the activities' key set.
 */
@Module
public abstract class ContractTreeModule {

  @Module
  public abstract static class ViewModels {
    /**
     * A new ContractTreeBuilder is built on each call, so no two view models share a builder.
     * Every other argument is passed on in the constructor's order.
     */
    @Provides
    @IntoMap
    @ClassKey(ContractTreeViewModel.class)
    @HiltViewModelMap
    static ViewModel contractTreeViewModel(SavedStateHandle savedStateHandle, EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper, EventRelay appEventStream, StemCellFactory.Dependencies dependencies,
        GetContractTreeViewPageUseCase getContractTreeViewPageUseCase, ContractCellActionHandler contractCellActionHandler,
        ContractTracker contractTracker) {
      return new ContractTreeViewModel(savedStateHandle, uiEventStreamFactory, errorMessageMapper, appEventStream,
          new ContractTreeBuilder(dependencies), getContractTreeViewPageUseCase, contractCellActionHandler, contractTracker);
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(ContractTreeViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean contractTreeViewModel() {
      return true;
    }
  }
}
