/*
 * Binds the contract history screen for Dagger and Hilt. Its view model gets a new
 * ContractHistoryPageBuilder made from the cell dependencies, plus the ContractNavigator that
 * ContractHomeModule provides as ContractHistoryListener. A TabsCellComposer is added to the
 * fragment's composer set under TabsItem's class, and the class key Hilt matches to the view
 * model's map entry is registered in Keys.
 */
package app.contracthistory;

import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.contract.navigation.ContractHistoryListener;
import app.jalvevex.events.EventRelay;
import app.ui.composer.CellComposer;
import app.ui.row.RowItem;
import app.ui.row.TabsItem;
import com.soldania.feature.analytics.feature.ContractTracker;
import com.soldania.feature.contract.history.ContractHistoryPageBuilder;
import com.soldania.feature.contract.history.ContractHistoryViewModel;
import format.LoggedMapper;
import usecase.GetContractHistoryPageUseCase;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;

import kotlin.Pair;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * The contract history (ContractHistoryFragment): its view model on the view-model component, the
 * composer of its tab bar in the fragments' component, and its key in the activities' key set.
 */
@Module
public abstract class ContractHistoryModule {

  @Module
  public abstract static class ViewModels {
    /**
     * Only the cell dependencies are transformed, into a new page builder; the rest pass straight
     * through in the constructor's order. Unlike the home and tree view models, this one takes no
     * app event stream and no SavedStateHandle.
     */
    @Provides
    @IntoMap
    @ClassKey(ContractHistoryViewModel.class)
    @HiltViewModelMap
    static ViewModel contractHistoryViewModel(EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper, StemCellFactory.Dependencies dependencies,
        GetContractHistoryPageUseCase getContractHistoryPageUseCase, ContractHistoryListener contractNavigator,
        ContractTracker contractTracker) {
      return new ContractHistoryViewModel(uiEventStreamFactory, errorMessageMapper,
          new ContractHistoryPageBuilder(dependencies), getContractHistoryPageUseCase, contractNavigator, contractTracker);
    }
  }

  @Module
  public abstract static class Fragments {
    /**
     * TabsCellComposer sends a chosen tab to this dispatcher as a RowEvent.PageSelected for the
     * tab row.
     */
    @Provides
    @IntoSet
    static Pair<KClass<?>, CellComposer<?>> tabsCell(RowItem.RowEventDispatcher eventListener) {
      return new Pair<>(JvmClassMappingKt.getKotlinClass(TabsItem.class), new TabsCellComposer(eventListener));
    }
  }

  @Module
  public abstract static class Keys {
    /**
     * Hilt reads only the class key, which must match the one in ViewModels.
     */
    @Provides
    @IntoMap
    @ClassKey(ContractHistoryViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean contractHistoryViewModel() {
      return true;
    }
  }
}
