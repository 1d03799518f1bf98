/*
 * Builds the CET feature's graph: the converters that turn the network's CET page and
 * operations-page outputs into domain pages, the operations page use case backed by the contract
 * data source, and the analytics tracker. ViewModels assembles CetOperationViewModel from these
 * and from its page builder and withdrawal-details launcher. Keys puts the same class key in the
 * activity's key set, and Hilt creates the view model only when both maps carry that key.
 */
package app.cet.operation;

import androidx.lifecycle.ViewModel;

import app.cell3.ConcreteCellListBuilder;
import app.cell3.StemCellFactory;
import app.cet.convert.CetOperationConverter;
import app.cet.convert.CetOperationPageConverter;
import app.cet.convert.CetOperationPageSectionConverter;
import app.cet.convert.CetPageConfirmationContentConverter;
import app.cet.convert.CetPageConfirmationConverter;
import app.cet.convert.CetPageConverter;
import app.cet.convert.CetBonusConverter;
import app.cet.ui.CetOperationCellFactory;
import app.cet.ui.CetWithdrawalDetailsLauncher;
import app.domain.ContractDataSource;
import app.jalvevex.events.EventRelay;
import app.mapper.CurrencyMapper;
import app.sections.TitleRowPageBuilder;
import app.tracking.UsageTracker;
import app.usermodal2.GetCetOperationPageFromSource;
import app.usermodal2.GetCetOperationPageUseCase;
import cet.analytics.CetAnalyticsTracker;
import com.soldania.core.data.model.ds.DSBlocInfo;
import com.soldania.core.data.model.finance.cet.CetOperationPage;
import com.soldania.core.data.model.finance.cet.CetPage;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.analytics.feature.CetTracker;
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput;
import com.soldania.feature.network.data.model.finance.cet.CetOperationPageOutput;
import com.soldania.feature.network.data.model.finance.cet.CetPageOutput;
import format.LoggedMapper;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The CET pages: the finance repository's CET converters, the operations page use case and the CET
 * tracker (component level), the operations list's view model ({@link ViewModels}) and its key
 * ({@link Keys}).
 */
@Module
public abstract class CetOperationModule {
  /**
   * Only static providers and nested modules live here, so the class is never instantiated.
   */
  private CetOperationModule() {}

  /**
   * Unscoped, so each injection gets a new converter chain: the page converter hands each section
   * to the section converter, which hands each operation to the operation converter.
   */
  @Provides
  static LoggedMapper<CetOperationPageOutput, CetOperationPage> cetOperationPageConverter() {
    return new CetOperationPageConverter(new CetOperationPageSectionConverter(new CetOperationConverter()));
  }

  /**
   * The one blocInfoConverter is used twice, by the page converter and by the confirmation
   * converter, so bloc info in both places is converted the same way; the operation converter here
   * is a separate instance from the one above.
   */
  @Provides
  static LoggedMapper<CetPageOutput, CetPage> cetPageConverter(LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter) {
    return new CetPageConverter(new CetOperationConverter(), new CurrencyMapper(), blocInfoConverter,
        new CetPageConfirmationConverter(new CetPageConfirmationContentConverter(), blocInfoConverter), new CetBonusConverter());
  }

  @Provides
  static GetCetOperationPageUseCase getCetOperationPageUseCase(ContractDataSource source) {
    return new GetCetOperationPageFromSource(source);
  }

  /**
   * Reports through the shared usage tracker; the view model below receives it as a CetTracker.
   */
  @Provides
  static CetTracker cetTracker(UsageTracker usageTracker) {
    return new CetAnalyticsTracker(usageTracker);
  }

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(CetOperationViewModel.class)
    @HiltViewModelMap
    static ViewModel cetOperationViewModel(EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper, StemCellFactory.Dependencies dependencies,
        NavigationStream navigationStream, GetCetOperationPageUseCase getCetOperationPageUseCase, CetTracker cetTracker) {
      // The page builder and the cell factory it wraps share the same cell dependencies, and the
      // launcher opens withdrawal details through the navigation stream.
      return new CetOperationViewModel(uiEventStreamFactory, errorMessageMapper,
          new CetPageBuilder(dependencies, new CetOperationCellFactory(dependencies, new ConcreteCellListBuilder(dependencies))),
          new CetWithdrawalDetailsLauncher(new TitleRowPageBuilder(dependencies), navigationStream),
          getCetOperationPageUseCase, cetTracker);
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(CetOperationViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean cetOperationViewModel() {
      return true;
    }
  }
}
