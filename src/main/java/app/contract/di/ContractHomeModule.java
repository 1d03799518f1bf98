/*
 * Wires the contract screens' object graph for Dagger and Hilt. The outer module builds the
 * server-to-model converters as nested chains: the one cell converter provided here feeds the
 * page, list and tree converters, and the document and bloc-info converters come from bindings
 * elsewhere. ViewModels builds the navigator and the card-action handler, which the contract
 * history and tree view models in the other modules also inject, and then the home view model,
 * which takes both the handler and the tracker. Fragments adds cell composers to a set keyed by
 * cell class, and Keys registers the home view model's class in Hilt's key set.
 */
package app.contract.di;

import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.contract.cell.ContractCardCellComposer;
import app.contract.cell.DividerCellComposer;
import app.contract.convert.ContractCellActionConverter;
import app.contract.convert.ContractCellConverter;
import app.contract.domain.GetContractPageUseCase;
import app.contract.navigation.ContractHistoryListener;
import app.contract.navigation.ContractNavigator;
import app.jalvevex.events.EventRelay;
import app.obdera.StemPageBuilder;
import app.tracking.UsageTracker;
import app.ui.composer.CellComposer;
import app.ui.row.RowItem;
import app.tracking.contract.ContractTrackerImpl;
import com.soldania.core.data.model.contract.ContractCell;
import com.soldania.core.data.model.contract.ContractCellAction;
import com.soldania.core.data.model.contract.history.ContractHistoryCell;
import com.soldania.core.data.model.contract.history.ContractHistoryCellAction;
import com.soldania.core.data.model.contract.history.ContractHistoryPage;
import com.soldania.core.data.model.contract.history.ContractHistoryPageSection;
import com.soldania.core.data.model.contract.history.ContractHistorySection;
import com.soldania.core.data.model.contract.home.ContractPage;
import com.soldania.core.data.model.contract.home.ContractSection;
import com.soldania.core.data.model.contract.list.ContractListPage;
import com.soldania.core.data.model.contract.list.ContractListSection;
import com.soldania.core.data.model.contract.tree.ContractTreeViewPage;
import com.soldania.core.data.model.contract.tree.ContractTreeViewSection;
import com.soldania.core.data.model.document.Document;
import com.soldania.core.data.model.ds.DSBlocInfo;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.ContractTracker;
import com.soldania.feature.analytics.feature.CoreCommonTracker;
import com.soldania.feature.network.data.model.contract.ContractCellActionOutput;
import com.soldania.feature.network.data.model.contract.ContractCellOutput;
import com.soldania.feature.network.data.model.contract.history.ContractHistoryCellActionOutput;
import com.soldania.feature.network.data.model.contract.history.ContractHistoryCellOutput;
import com.soldania.feature.network.data.model.contract.history.ContractHistoryPageOutput;
import com.soldania.feature.network.data.model.contract.history.ContractHistoryPageSectionOutput;
import com.soldania.feature.network.data.model.contract.history.ContractHistorySectionOutput;
import com.soldania.feature.network.data.model.contract.home.ContractPageOutput;
import com.soldania.feature.network.data.model.contract.home.ContractSectionOutput;
import com.soldania.feature.network.data.model.contract.list.ContractListPageOutput;
import com.soldania.feature.network.data.model.contract.list.ContractListSectionOutput;
import com.soldania.feature.network.data.model.contract.tree.ContractTreeViewPageOutput;
import com.soldania.feature.network.data.model.contract.tree.ContractTreeViewSectionOutput;
import com.soldania.feature.network.data.model.document.DocumentOutput;
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput;
import com.soldania.uikit.model.cell.card.ContractCardCell;
import com.soldania.uikit.model.cell.stem.decoration.DividerStemCell;
import contract.history.convert.ContractHistoryCellActionMapper;
import contract.history.convert.ContractHistoryCellMapper;
import contract.history.convert.ContractHistoryPageMapper;
import contract.history.convert.ContractHistoryPageSectionMapper;
import contract.history.convert.ContractHistorySectionMapper;
import contract.navigation.ContractCellActionHandler;
import contract.tree.convert.ContractTreeViewPageConverter;
import contract.tree.convert.ContractTreeViewSectionConverter;
import contract2.ContractPageConverter;
import contract2.ContractSectionConverter;
import contract3.ContractListPageMapper;
import contract3.ContractListSectionMapper;
import format.LoggedMapper;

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
 * The contracts tab: app-wide, the converters of the contract pages the repository
 * (ContractRepositoryImpl) reads and the contract tracker; on the view-model component, the
 * contracts home's view model (ContractHomeFragment) with its page builder and card-action
 * handler; its key in the activities' key set.
 */
@Module
public abstract class ContractHomeModule {

  /**
   * The binding is unscoped, so each injection point gets its own ContractTrackerImpl over the
   * injected UsageTracker. The contract view models in ContractSignModule, ContractTreeModule and
   * ContractHistoryModule receive their ContractTracker from here.
   */
  @Provides
  static ContractTracker contractTracker(UsageTracker usageTracker) {
    return new ContractTrackerImpl(usageTracker);
  }

  /**
   * The cell converter is built around a ContractCellActionConverter, which is given the injected
   * document converter. The result is the cellConverter parameter of the page, list and tree
   * providers below, so all three rest on this one binding.
   */
  @Provides
  static LoggedMapper<ContractCellOutput, ContractCell> contractCellConverter(LoggedMapper<DocumentOutput, Document> documentConverter) {
    return new ContractCellConverter(new ContractCellActionConverter(documentConverter));
  }

  /**
   * The page converter takes the bloc-info converter first and the section converter second. The
   * section converter is built on the injected cell converter, not on a new one.
   */
  @Provides
  static LoggedMapper<ContractPageOutput, ContractPage> contractPageConverter(
      LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter, LoggedMapper<ContractCellOutput, ContractCell> cellConverter) {
    return new ContractPageConverter(blocInfoConverter, new ContractSectionConverter(cellConverter));
  }

  /**
   * Needs no injected converter, because the whole chain is built here with each mapper wrapping
   * the next level down: page, page section, section, cell and cell action. The binding is
   * unscoped, so a new chain is built on every injection.
   */
  @Provides
  static LoggedMapper<ContractHistoryPageOutput, ContractHistoryPage> contractHistoryConverter() {
    return new ContractHistoryPageMapper(new ContractHistoryPageSectionMapper(new ContractHistorySectionMapper(
        new ContractHistoryCellMapper(new ContractHistoryCellActionMapper()))));
  }

  /**
   * The list page has no bloc-info step. Only the section mapper, built on the shared
   * cell-converter binding, sits under the page mapper.
   */
  @Provides
  static LoggedMapper<ContractListPageOutput, ContractListPage> contractListPageConverter(
      LoggedMapper<ContractCellOutput, ContractCell> cellConverter) {
    return new ContractListPageMapper(new ContractListSectionMapper(cellConverter));
  }

  /**
   * Unlike contractPageConverter, this constructor takes the section converter first and the
   * bloc-info converter second, so the two providers' argument orders differ.
   */
  @Provides
  static LoggedMapper<ContractTreeViewPageOutput, ContractTreeViewPage> contractTreeViewPageConverter(
      LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter, LoggedMapper<ContractCellOutput, ContractCell> cellConverter) {
    return new ContractTreeViewPageConverter(new ContractTreeViewSectionConverter(cellConverter), blocInfoConverter);
  }

  @Module
  public abstract static class ViewModels {
    /**
     * Bound as ContractHistoryListener, the type that ContractHistoryModule's view model and
     * contractCellActionHandler below ask for. Each request gets a new ContractNavigator over the
     * injected NavigationStream.
     */
    @Provides
    static ContractHistoryListener contractNavigator(NavigationStream navigationStream) {
      return new ContractNavigator(navigationStream);
    }

    /**
     * The handler gets its own new StemPageBuilder made from the injected cell dependencies. It is
     * injected into the home view model here and into ContractTreeModule's view model.
     */
    @Provides
    static ContractCellActionHandler contractCellActionHandler(NavigationStream navigationStream,
        DeepLinkFactory deepLinkFactory, ContractHistoryListener contractNavigator, StemCellFactory.Dependencies dependencies) {
      return new ContractCellActionHandler(navigationStream, deepLinkFactory, contractNavigator, new StemPageBuilder(dependencies));
    }

    /**
     * Adds a map entry keyed by ContractHomeViewModel.class, and Keys below registers the same
     * class key in Hilt's key set. Arguments pass on in the constructor's order; only the cell
     * dependencies are turned into a new ContractCellFactory instead of being passed as they are.
     */
    @Provides
    @IntoMap
    @ClassKey(ContractHomeViewModel.class)
    @HiltViewModelMap
    static ViewModel contractHomeViewModel(EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper, EventRelay appEventStream,
        StemCellFactory.Dependencies dependencies, GetContractPageUseCase getContractPageUseCase,
        CoreCommonTracker coreCommonTracker, NavigationStream navigationStream, DeepLinkFactory deepLinkFactory,
        ContractCellActionHandler contractCellActionHandler, ContractTracker contractTracker) {
      return new ContractHomeViewModel(uiEventStreamFactory, errorMessageMapper, appEventStream,
          new ContractCellFactory(dependencies), getContractPageUseCase, coreCommonTracker, navigationStream,
          deepLinkFactory, contractCellActionHandler, contractTracker);
    }
  }

  /** Fragment scope: the composers of the contract cards and of the dividers between them. */
  @Module
  public abstract static class Fragments {
    /**
     * The set element pairs a cell model's Kotlin class with the composer that draws it.
     * getKotlinClass turns the Java class into the KClass that the set's key type requires, and
     * the composer is handed the injected row dispatcher.
     */
    @Provides
    @IntoSet
    static Pair<KClass<?>, CellComposer<?>> contractCardCell(RowItem.RowEventDispatcher eventListener) {
      return new Pair<>(JvmClassMappingKt.getKotlinClass(ContractCardCell.class), new ContractCardCellComposer(eventListener));
    }

    /**
     * The divider composer takes no dependencies, so this provider has no parameters.
     */
    @Provides
    @IntoSet
    static Pair<KClass<?>, CellComposer<?>> dividerCell() {
      return new Pair<>(JvmClassMappingKt.getKotlinClass(DividerStemCell.class), new DividerCellComposer());
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(ContractHomeViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean contractHomeViewModel() {
      return true;
    }
  }
}
