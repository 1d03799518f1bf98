/*
 * Wires the salary estimate feature for Dagger and Hilt. One repository per singleton component is
 * built by hand from three converter chains: the estimation page, the estimation detail page and
 * the dispute history page. The tracker wraps the usage tracker. The view-model provider passes
 * the repository's getPage into SalaryEstimationViewModel as a use case. Hilt finds that view
 * model through the paired entries in ViewModels and Keys, which must use the same class key.
 */
package app.salary;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.analytics.salary.SalaryEstimationTracker;
import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import app.mapper.CurrencyMapper;
import app.network.ApiServiceProvider;
import app.repository.SalaryRepository;
import app.repository3.WorkerSalaryRepository;
import app.salary.history.AttachmentConverter;
import app.salary.history.CellConverter;
import app.salary.history.PageConverter;
import app.salary.history.SectionConverter;
import app.tracking.UsageTracker;
import com.soldania.core.data.model.ds.DSBlocInfo;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput;
import events.model.SalaryEstimationPageUseCase;
import fenravan.SalaryEstimationPageFactory;
import fenravan.SalaryEstimationViewModel;
import format.LoggedMapper;
import telnedor.SalaryEstimationPageCellConverter;
import telnedor.SalaryEstimationPageConverter;
import telnedor.SalaryEstimationPageHeaderConverter;
import telnedor.SalaryEstimationPageSectionConverter;
import tracking.SalaryEstimationTracking;
import com.soldania.feature.analytics.feature.ContactTracker;

import javax.inject.Singleton;

import dagger.BindsOptionalOf;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The salary estimate screens: the repository with its converters and the tracker (component
 * level), the view models ({@link ViewModels}) and their keys ({@link Keys}).
 */
@Module
public abstract class SalaryModule {
  private SalaryModule() {}

  @Provides
  @Singleton
  static SalaryRepository salaryRepository(ApiServiceProvider serviceProvider,
      LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter) {
    // Each chain is built innermost first. The estimation page uses header, section and cell
    // converters, the detail page uses cell, section and page converters, and the history uses
    // attachment, cell, section and page converters. The injected blocInfoConverter is shared by
    // the header converter and the detail page converter, while each chain that needs one gets its
    // own CurrencyMapper.
    return new WorkerSalaryRepository(serviceProvider,
        new SalaryEstimationPageConverter(new SalaryEstimationPageHeaderConverter(blocInfoConverter),
            new SalaryEstimationPageSectionConverter(new SalaryEstimationPageCellConverter(new CurrencyMapper()))),
        new SalaryEstimationDetailPageConverter(
            new SalaryEstimationDetailSectionConverter(new SalaryEstimationDetailCellConverter(new CurrencyMapper())),
            blocInfoConverter),
        new PageConverter(new SectionConverter(new CellConverter(new AttachmentConverter()))));
  }

  /** The contact analytics of the dispute dialog, bound by the contact screens' module. */
  @BindsOptionalOf
  abstract ContactTracker contactTracker();

  /**
   * Unscoped, so each injection point gets a new SalaryEstimationTracker.
   */
  @Provides
  static SalaryEstimationTracking salaryEstimationTracking(UsageTracker usageTracker) {
    return new SalaryEstimationTracker(usageTracker);
  }

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(SalaryEstimationViewModel.class)
    @HiltViewModelMap
    static ViewModel salaryEstimationViewModel(
        SavedStateHandle savedStateHandle,
        LoggedMapper<Throwable, String> errorMessageMapper,
        EventRelay.Factory uiEventStreamFactory,
        StemCellFactory.Dependencies cellBuilderDependencies,
        SalaryRepository salaryRepository,
        DeepLinkFactory deepLinkFactory,
        NavigationStream navigationStream,
        SalaryEstimationTracking tracker,
        EventRelay appEventStream) {
      // The method reference adapts the repository's getPage to SalaryEstimationPageUseCase, so
      // the view model depends only on that call and not on the whole repository.
      SalaryEstimationPageUseCase getPage = salaryRepository::getPage;
      // A new SalaryEstimationPageFactory is created for each view model, over the injected cell
      // builder dependencies.
      return new SalaryEstimationViewModel(savedStateHandle, errorMessageMapper, uiEventStreamFactory,
          new SalaryEstimationPageFactory(cellBuilderDependencies), getPage, deepLinkFactory,
          navigationStream, tracker, appEventStream);
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(SalaryEstimationViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean salaryEstimationViewModel() {
      // The value itself is unused. The entry's presence under the class key is what marks the
      // view model as injectable by Hilt.
      return true;
    }
  }
}
