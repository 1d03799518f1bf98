/*
 * Dagger bindings for the cash advance screens. At component level it provides converters from
 * network output to models, three use cases over CashAdvanceRepository, a tracker and two
 * navigators. The page and history converters both reuse the single cash advance converter.
 * ViewModels builds the home, history and ask view models from these bindings, plus row factories
 * and builders created for each instance. Keys lists the same three classes in the Hilt view-model
 * key set, and each ClassKey must match across both modules.
 */
package app.cashadvance;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cashadvance.convert.CashAdvanceConverter;
import app.cashadvance.convert.CashAdvanceHistoryPageConverter;
import app.cashadvance.convert.CashAdvanceHistorySectionConverter;
import app.cashadvance.convert.CashAdvancePageConverter;
import app.cashadvance.section.CashAdvanceSection;
import app.cashadvance.section.CashAdvanceViewModel;
import app.cashadvance.usecase.RequestCashAdvanceUseCase;
import app.cashadvance2.CashAdvanceAnalytics;
import app.cashadvance2.CashAdvanceView;
import app.cell3.ConcreteCellListBuilder;
import app.contract.util.MinMaxAmountText;
import app.cell3.StemCellFactory;
import app.domain.CashAdvanceRepository;
import app.jalvevex.events.EventRelay;
import app.melnenor.DocCaptureFlowHelper;
import app.resources.CashAdvanceRowFactory;
import app.resources.WithdrawalDetailsNavigator;
import app.tracking.UsageTracker;
import cashadvance.history.CashAdvanceHistoryViewModel;
import cashadvance.history.HistoryPageBuilder;
import cashadvanceusecase.HistoryPageUseCase;
import com.soldania.core.data.model.ds.DSBlocInfo;
import com.soldania.core.data.model.finance.cashadvance.CashAdvance;
import com.soldania.core.data.model.finance.cashadvance.CashAdvanceHistoryPage;
import com.soldania.core.data.model.finance.cashadvance.CashAdvancePage;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput;
import com.soldania.feature.network.data.model.finance.cashadvance.CashAdvanceGetHistoryPageOutput;
import com.soldania.feature.network.data.model.finance.cashadvance.CashAdvanceOutput;
import com.soldania.feature.network.data.model.finance.cashadvance.CashAdvancePageOutput;
import domain.GetCashAdvancePageUseCase;
import com.soldania.feature.locale.LocaleHelper;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import presentation.usecase.FlowListHolder;
import stream.mapping.AppEventMapper;
import stream.mapping.CompleteMapper;
import stream.mapping.StartMapper;
import ui.cashadvance.AskCashAdvanceViewModel;
import ui.stem.StemSectionList;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The cash advance screens: the repository's converters, the use cases over the repository, the
 * tracker, the navigators (component level), the home's view model ({@link ViewModels}) and its key
 * ({@link Keys}).
 */
@Module
public abstract class CashAdvanceModule {
  /**
   * The class is never instantiated; all its methods are static.
   */
  private CashAdvanceModule() {}

  /**
   * The page and history converters below receive this binding as a parameter, so both use the
   * same cash advance mapping.
   */
  @Provides
  static LoggedMapper<CashAdvanceOutput, CashAdvance> cashAdvanceConverter() {
    return new CashAdvanceConverter();
  }

  /**
   * Combines the cash advance converter with a bloc info converter taken from the graph.
   */
  @Provides
  static LoggedMapper<CashAdvancePageOutput, CashAdvancePage> cashAdvancePageConverter(
      LoggedMapper<CashAdvanceOutput, CashAdvance> cashAdvanceConverter,
      LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter) {
    return new CashAdvancePageConverter(cashAdvanceConverter, blocInfoConverter);
  }

  @Provides
  static LoggedMapper<CashAdvanceGetHistoryPageOutput, CashAdvanceHistoryPage> cashAdvanceHistoryPageConverter(
      LoggedMapper<CashAdvanceOutput, CashAdvance> cashAdvanceConverter) {
    // The history section converter is created here rather than injected. It wraps the same cash
    // advance converter.
    return new CashAdvanceHistoryPageConverter(new CashAdvanceHistorySectionConverter(cashAdvanceConverter));
  }

  @Provides
  static GetCashAdvancePageUseCase getCashAdvancePageUseCase(CashAdvanceRepository repository) {
    // StartMapper wraps the repository to serve as the page use case that the home view model asks
    // for.
    return new StartMapper(repository);
  }

  @Provides
  static HistoryPageUseCase historyPageUseCase(CashAdvanceRepository repository) {
    // CompleteMapper wraps the same repository as the history use case.
    return new CompleteMapper(repository);
  }

  @Provides
  static RequestCashAdvanceUseCase requestCashAdvanceUseCase(CashAdvanceRepository repository, EventRelay appEventStream) {
    // Of the three use cases, only this one also takes the app event stream.
    return new AppEventMapper(repository, appEventStream);
  }

  @Provides
  static CashAdvanceView cashAdvanceTracker(UsageTracker usageTracker) {
    // This CashAdvanceView binding is the tracker passed to all three view models.
    return new CashAdvanceAnalytics(usageTracker);
  }

  @Provides
  static CashAdvanceScreen cashAdvanceScreen(NavigationStream navigationStream, DeepLinkFactory deepLinkFactory) {
    // Shared by the home and ask view models.
    return new CashAdvanceNavigator(navigationStream, deepLinkFactory);
  }

  @Provides
  static WithdrawalDetailsNavigator withdrawalDetailsNavigator(
      StemCellFactory.Dependencies cellBuilderDependencies, NavigationStream navigationStream) {
    // Builds its own StemSectionList from the cell dependencies. The home and history view models
    // both receive it.
    return new WithdrawalDetailsNavigator(new StemSectionList(cellBuilderDependencies), navigationStream);
  }

  @Module
  public abstract static class ViewModels {
    /**
     * Entered in the Hilt view-model map under CashAdvanceViewModel's class.
     */
    @Provides
    @IntoMap
    @ClassKey(CashAdvanceViewModel.class)
    @HiltViewModelMap
    static ViewModel cashAdvanceViewModel(
        EventRelay appEventStream,
        EventRelay.Factory uiEventStreamFactory,
        StemCellFactory.Dependencies cellBuilderDependencies,
        WithdrawalDetailsNavigator withdrawalDetailsNavigator,
        LoggedMapper<Throwable, String> errorMessageMapper,
        GetCashAdvancePageUseCase getCashAdvancePageUseCase,
        CashAdvanceScreen cashAdvanceScreen,
        NavigationStream navigationStream,
        DocCaptureFlowHelper docCaptureFlowHelper,
        DeepLinkFactory deepLinkFactory,
        CashAdvanceView tracker,
        FlowListHolder tutorialShouldShowModalUseCase) {
      // A fresh row factory per view model, built on a ConcreteCellListBuilder over the same cell
      // dependencies, then wrapped in CashAdvanceSection.
      CashAdvanceRowFactory rows = new CashAdvanceRowFactory(
          cellBuilderDependencies, new ConcreteCellListBuilder(cellBuilderDependencies));
      return new CashAdvanceViewModel(appEventStream, uiEventStreamFactory,
          new CashAdvanceSection(cellBuilderDependencies, rows), withdrawalDetailsNavigator, errorMessageMapper,
          getCashAdvancePageUseCase, cashAdvanceScreen, navigationStream, docCaptureFlowHelper, deepLinkFactory,
          tracker, tutorialShouldShowModalUseCase);
    }

    /**
     * The history view model gets its own row factory; none is shared with home.
     */
    @Provides
    @IntoMap
    @ClassKey(CashAdvanceHistoryViewModel.class)
    @HiltViewModelMap
    static ViewModel cashAdvanceHistoryViewModel(
        EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper,
        StemCellFactory.Dependencies cellBuilderDependencies,
        WithdrawalDetailsNavigator withdrawalDetailsNavigator,
        HistoryPageUseCase historyPageUseCase,
        CashAdvanceView tracker) {
      CashAdvanceRowFactory rows = new CashAdvanceRowFactory(
          cellBuilderDependencies, new ConcreteCellListBuilder(cellBuilderDependencies));
      // HistoryPageBuilder takes the cell dependencies and this instance's rows.
      return new CashAdvanceHistoryViewModel(uiEventStreamFactory, errorMessageMapper,
          new HistoryPageBuilder(cellBuilderDependencies, rows), withdrawalDetailsNavigator, historyPageUseCase, tracker);
    }

    @Provides
    @IntoMap
    @ClassKey(AskCashAdvanceViewModel.class)
    @HiltViewModelMap
    static ViewModel askCashAdvanceViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        StemCellFactory.Dependencies cellBuilderDependencies,
        NavigationStream navigationStream,
        UserMessenger headsUpStream,
        LocaleHelper localeHelper,
        RequestCashAdvanceUseCase requestCashAdvanceUseCase,
        CashAdvanceScreen cashAdvanceScreen,
        CashAdvanceView tracker) {
      // The locale is read once, when the view model is built. The currency formatter and the text
      // source for MinMaxAmountText both come from the cell dependencies.
      return new AskCashAdvanceViewModel(savedStateHandle, uiEventStreamFactory,
          new MinMaxAmountText(cellBuilderDependencies.getTextSource()), navigationStream, headsUpStream,
          cellBuilderDependencies.getCurrencyFormatter(), localeHelper.getLocale(), requestCashAdvanceUseCase,
          cashAdvanceScreen, tracker);
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    /**
     * Must keep the same ClassKey as cashAdvanceViewModel in ViewModels, or that view model is not
     * recognised as a Hilt view model.
     */
    @Provides
    @IntoMap
    @ClassKey(CashAdvanceViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean cashAdvanceViewModel() {
      return true;
    }

    /**
     * Pairs with cashAdvanceHistoryViewModel in ViewModels.
     */
    @Provides
    @IntoMap
    @ClassKey(CashAdvanceHistoryViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean cashAdvanceHistoryViewModel() {
      return true;
    }

    /**
     * Pairs with askCashAdvanceViewModel in ViewModels.
     */
    @Provides
    @IntoMap
    @ClassKey(AskCashAdvanceViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean askCashAdvanceViewModel() {
      return true;
    }
  }
}
