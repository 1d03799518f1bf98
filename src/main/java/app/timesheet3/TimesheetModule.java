/*
 * Dagger bindings for the timesheet feature, wiring hand-built converter chains rather than
 * letting Dagger construct each converter. None of the providers carry a scope, so every injection
 * point gets a freshly built chain. The details chain shares one off-status converter across three
 * levels. The tracker binding feeds the list view-model provider, which passes a single tracker
 * instance to both the navigator and the view model. ViewModels and Keys register the same class
 * key and must be changed together.
 */
package app.timesheet3;

import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import app.mapper.CurrencyMapper;
import app.mapper.TimeRangeMapper;
import app.repository.TimesheetRepository;
import app.tracking.UsageTracker;
import app.tracking.timesheet.TimesheetAnalyticsTracker;
import com.soldania.core.data.model.SoldaniaConfig;
import com.soldania.core.data.model.ds.DSBlocInfo;
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetails;
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetList;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.TimesheetTrackers;
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput;
import com.soldania.feature.network.data.model.finance.timesheet.FinanceTimesheetDetailsOutput;
import com.soldania.feature.network.data.model.finance.timesheet.FinanceTimesheetListOutput;
import format.LoggedMapper;
import text.TextSource;
import timesheet2.DayConverter;
import timesheet2.DayDetailsConverter;
import timesheet2.HoursHistoryConverter;
import timesheet2.ListSectionConverter;
import timesheet2.OffStatusConverter;
import timesheet2.TimesheetConverter;
import timesheet2.TimesheetDetailsConverter;
import timesheet2.TimesheetListConverter;

import javax.inject.Provider;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The timesheet screens: the repository's converters and the tracker (component level), the
 * list's view model ({@link ViewModels}) and its key ({@link Keys}).
 */
@Module
public abstract class TimesheetModule {
  /**
   * All providers are static, so the module is never instantiated; the private constructor
   * enforces that.
   */
  private TimesheetModule() {}

  @Provides
  static LoggedMapper<FinanceTimesheetListOutput, FinanceTimesheetList> timesheetListConverter() {
    // The chain is built innermost first, and each request for this mapper builds a new chain.
    return new TimesheetListConverter(new ListSectionConverter(new TimesheetConverter()));
  }

  @Provides
  static LoggedMapper<FinanceTimesheetDetailsOutput, FinanceTimesheetDetails> timesheetDetailsConverter(
      LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter, TextSource textSource) {
    // This single instance goes to DayConverter, DayDetailsConverter and
    // TimesheetDetailsConverter, so all three use the same object.
    OffStatusConverter offStatusConverter = new OffStatusConverter();
    // Only blocInfoConverter and textSource come from the graph; every other mapper here is
    // created on the spot, including a TimesheetConverter separate from the one in the list chain.
    return new TimesheetDetailsConverter(new TimesheetConverter(), blocInfoConverter, new CurrencyMapper(),
        new DayConverter(new TimeRangeMapper(), offStatusConverter,
            new DayDetailsConverter(offStatusConverter, new HoursHistoryConverter()), textSource),
        offStatusConverter);
  }

  @Provides
  static TimesheetTrackers timesheetTrackers(UsageTracker usageTracker) {
    // Binds the TimesheetTrackers interface to an implementation that reports through the injected
    // UsageTracker.
    return new TimesheetAnalyticsTracker(usageTracker);
  }

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(TimesheetListViewModel.class)
    @HiltViewModelMap
    static ViewModel timesheetListViewModel(
        LoggedMapper<Throwable, String> errorMessageMapper,
        EventRelay.Factory uiEventStreamFactory,
        TimesheetRepository timesheetRepository,
        StemCellFactory.Dependencies cellBuilderDependencies,
        NavigationStream navigationStream,
        DeepLinkFactory deepLinkFactory,
        Provider<SoldaniaConfig> config,
        TimesheetTrackers timesheetTrackers) {
      // config::get hands over the Provider's get, so the view model reads the config on each call
      // instead of receiving one value at construction. The same timesheetTrackers instance
      // reaches both the navigator and the view model.
      return new TimesheetListViewModel(errorMessageMapper, uiEventStreamFactory, timesheetRepository,
          new TimesheetCellFactory(cellBuilderDependencies),
          new TimesheetNavigator(navigationStream, deepLinkFactory, timesheetTrackers),
          navigationStream, config::get, timesheetTrackers);
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(TimesheetListViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean timesheetListViewModel() {
      // The boolean itself is never meaningful; only the key's presence in the key set matters.
      return true;
    }
  }
}
