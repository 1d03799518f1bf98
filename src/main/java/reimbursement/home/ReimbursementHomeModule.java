/*
 * Binds the reimbursement home and history screens. The component-level providers chain the
 * network-to-model converters (cell into section, section into page and history). They also back
 * the two page use cases with the repository and the tracker with the usage tracker. ViewModels
 * builds each screen's view model with its own page builder, and Keys registers both classes in
 * the view-model key set under the same class keys.
 */
package reimbursement.home;

import androidx.lifecycle.ViewModel;

import app.cell3.ConcreteCellListBuilder;
import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import app.lookup.LoaderFunction;
import app.lookup.ReaderFunction;
import app.reimbursement.mapper.ReimbursementCellMapper;
import app.reimbursement.mapper.ReimbursementSectionMapper;
import app.repository.ReimbursementRepository;
import app.tracking.UsageTracker;
import com.soldania.core.data.model.document.Document;
import com.soldania.core.data.model.ds.DSBlocInfo;
import com.soldania.core.data.model.finance.reimbursement.ReimbursementCell;
import com.soldania.core.data.model.finance.reimbursement.ReimbursementSection;
import com.soldania.core.data.model.finance.reimbursement.history.ReimbursementDetail;
import com.soldania.core.data.model.finance.reimbursement.history.ReimbursementHistory;
import com.soldania.core.data.model.finance.reimbursement.home.ReimbursementPage;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.network.data.model.document.DocumentOutput;
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput;
import com.soldania.feature.network.data.model.finance.reimbursement.ReimbursementCellOutput;
import com.soldania.feature.network.data.model.finance.reimbursement.ReimbursementSectionOutput;
import com.soldania.feature.network.data.model.finance.reimbursement.history.ReimbursementDetailOutput;
import com.soldania.feature.network.data.model.finance.reimbursement.history.ReimbursementHistoryOutput;
import com.soldania.feature.network.data.model.finance.reimbursement.home.ReimbursementPageOutput;
import format.LoggedMapper;
import presentation.usecase.FlowListHolder;
import reimbursement.ReimbursementPageConverter;
import reimbursement.analytics.ReimbursementAnalyticsTracker;
import reimbursement.convert.ReimbursementDetailConverter;
import reimbursement.convert.ReimbursementHistoryConverter;
import tracking.DetailTracker;
import reimbursement.history.ui.HistoryViewModel;
import usecase.GetReimbursementPageUseCase;
import usecases.HistoryPageUseCase;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The reimbursement screens: the repository's converters, the page use cases and the tracker
 * (component level), the home's and the history's view models ({@link ViewModels}) and their keys
 * ({@link Keys}).
 */
@Module
public abstract class ReimbursementHomeModule {
  /**
   * Only the static providers are ever called.
   */
  private ReimbursementHomeModule() {}

  @Provides
  static LoggedMapper<ReimbursementCellOutput, ReimbursementCell> reimbursementCellConverter() {
    // The leaf of the converter chain; the section converter below wraps it.
    return new ReimbursementCellMapper();
  }

  @Provides
  static LoggedMapper<ReimbursementSectionOutput, ReimbursementSection> reimbursementSectionConverter(
      LoggedMapper<ReimbursementCellOutput, ReimbursementCell> cellConverter) {
    // Receives the cell converter provided above.
    return new ReimbursementSectionMapper(cellConverter);
  }

  @Provides
  static LoggedMapper<ReimbursementPageOutput, ReimbursementPage> reimbursementPageConverter(
      LoggedMapper<ReimbursementSectionOutput, ReimbursementSection> sectionConverter,
      LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter) {
    // The page converter reuses the section converter and also takes the DSBlocInfo converter from
    // the graph.
    return new ReimbursementPageConverter(sectionConverter, blocInfoConverter);
  }

  @Provides
  static LoggedMapper<ReimbursementHistoryOutput, ReimbursementHistory> reimbursementHistoryConverter(
      LoggedMapper<ReimbursementSectionOutput, ReimbursementSection> sectionConverter) {
    // History shares the section converter with the home page, so a change to section or cell
    // conversion affects both screens.
    return new ReimbursementHistoryConverter(sectionConverter);
  }

  @Provides
  static LoggedMapper<ReimbursementDetailOutput, ReimbursementDetail> reimbursementDetailConverter(
      LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter,
      LoggedMapper<DocumentOutput, Document> documentConverter) {
    // Detail conversion does not go through the section chain; it uses the bloc info and document
    // converters instead.
    return new ReimbursementDetailConverter(blocInfoConverter, documentConverter);
  }

  @Provides
  static GetReimbursementPageUseCase getReimbursementPageUseCase(ReimbursementRepository repository) {
    // Both page use cases sit on the same ReimbursementRepository: the home's as a LoaderFunction,
    // the history's as a ReaderFunction below.
    return new LoaderFunction(repository);
  }

  @Provides
  static HistoryPageUseCase reimbursementHistoryPageUseCase(ReimbursementRepository repository) {
    return new ReaderFunction(repository);
  }

  @Provides
  static DetailTracker reimbursementTracker(UsageTracker usageTracker) {
    // This one DetailTracker binding feeds both view models below.
    return new ReimbursementAnalyticsTracker(usageTracker);
  }

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(ReimbursementHomeViewModel.class)
    @HiltViewModelMap
    static ViewModel reimbursementHomeViewModel(
        LoggedMapper<Throwable, String> errorMessageMapper,
        EventRelay.Factory uiEventStreamFactory,
        EventRelay appEventStream,
        NavigationStream navigationStream,
        DeepLinkFactory deepLinkFactory,
        StemCellFactory.Dependencies cellBuilderDependencies,
        GetReimbursementPageUseCase getReimbursementPageUseCase,
        FlowListHolder tutorialShouldShowModalUseCase,
        DetailTracker tracker) {
      // The fully qualified app.res.ids.ReimbursementCellMapper is a different class from the
      // imported app.reimbursement.mapper one. It feeds a new ConcreteCellListBuilder, and each
      // view model gets its own builder chain.
      ReimbursementPageBuilder pageBuilder = new ReimbursementPageBuilder(cellBuilderDependencies,
          new app.res.ids.ReimbursementCellMapper(new ConcreteCellListBuilder(cellBuilderDependencies)));
      // Unlike history, the home view model also receives the app EventRelay and the
      // FlowListHolder.
      return new ReimbursementHomeViewModel(errorMessageMapper, uiEventStreamFactory, appEventStream,
          navigationStream, deepLinkFactory, pageBuilder, getReimbursementPageUseCase,
          tutorialShouldShowModalUseCase, tracker);
    }

    @Provides
    @IntoMap
    @ClassKey(HistoryViewModel.class)
    @HiltViewModelMap
    static ViewModel reimbursementHistoryViewModel(
        EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper,
        StemCellFactory.Dependencies cellBuilderDependencies,
        HistoryPageUseCase historyPageUseCase,
        NavigationStream navigationStream,
        DeepLinkFactory deepLinkFactory,
        DetailTracker tracker) {
      // History uses reimbursement.history.ui.ReimbursementPageBuilder, not the home package's
      // builder of the same name, over the same kind of cell mapper chain.
      return new HistoryViewModel(uiEventStreamFactory, errorMessageMapper,
          new reimbursement.history.ui.ReimbursementPageBuilder(cellBuilderDependencies,
              new app.res.ids.ReimbursementCellMapper(new ConcreteCellListBuilder(cellBuilderDependencies))),
          historyPageUseCase, navigationStream, deepLinkFactory, tracker);
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(ReimbursementHomeViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean reimbursementHomeViewModel() {
      // The class key must match the home provider in ViewModels, or Hilt does not offer that view
      // model.
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(HistoryViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean reimbursementHistoryViewModel() {
      // The same rule applies to HistoryViewModel.
      return true;
    }
  }
}
