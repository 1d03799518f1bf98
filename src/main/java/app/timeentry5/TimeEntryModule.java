/*
 * Hand-assembled Dagger bindings for the time-entry screens. Each static provider takes only its
 * outside dependencies from the graph and builds everything else with new. Converters returns the
 * two response mappers as nested converter trees, so no converter below the top one is reachable
 * from the graph. ViewModels puts three view models into Hilt's view-model map under their class
 * keys, and Keys adds a key-set entry under each of the same three keys, so a view model added to
 * one nested module needs its twin in the other.
 */
package app.timeentry5;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import app.mapper.TimeRangeMapper;
import app.timeentry.nav.TimeEntryNavigatorImpl;
import app.timeentry3.SaveTimeEntryUseCase;
import app.timeentry6.TimeEntryDetailBuilder;
import app.timeentry6.TimeEntryDetailHistoryViewModel;
import app.repository.DocumentRepository;
import app.timeEntry.TimeEntryDetailDayDetailTimeConverter;
import app.timeentry.TimeEntryDetailChipConverter;
import app.timeentry.TimeEntryDetailConverter;
import app.timeentry.TimeEntryDetailDayConverter;
import app.timeEntry.TimeEntryDetailDayDetailConverter;
import app.timeentry.TimeEntryDetailDayOffStatusConverter;
import app.timeentry.TimeEntryDetailDayStatusConverter;
import app.timeentry.TimeEntryDetailEnumsConverter;
import app.timeentry2.TimeEntryDetailDayBottomSheetConverter;
import com.soldania.core.data.model.ds.DSBlocInfo;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.analytics.feature.TimesheetTrackers;
import feedback.message.UserMessenger;
import text.TimeEntryTextSource;
import timeentry.detail.TimeEntryDayDetailViewModel;
import timeentry.detail.TimeEntryDetailDayController;
import com.soldania.feature.showcase.config.ShowcasePageConfig;
import com.soldania.feature.timeentry.bottomsheet.TimeEntryDetailDialog;
import com.soldania.feature.timeentry.bottomsheet.TimeEntryDetailPageBuilder;
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetail;
import com.soldania.core.data.model.finance.timeentry.history.TimeEntryGetDetailHistoryPage;
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput;
import com.soldania.feature.network.data.model.finance.timeentry.TimeEntryDetailOutput;
import com.soldania.feature.network.data.model.finance.timeentry.history.TimeEntryGetDetailHistoryPageOutput;
import format.LoggedMapper;
import presentation.usecase.FlowListHolder;
import timeentry.TimeEntryDetailCellConverter;
import timeentry.TimeEntryDetailCellOffConverter;
import timeentry.TimeEntryDetailCellTimeConverter;
import timeentry.detail2.GetTimeEntryDetailHistoryUseCase;
import timeentry.detail2.GetTimeEntryDetailUseCase;
import timeentry.history.converter.TimeEntryGetDetailHistoryPageConverter;
import timeentry.history.converter.TimeEntryGetDetailHistorySectionConverter;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The time entries (route timeentry/{timeEntryId}, a week of days each a time entry of its own):
 * the converters which the time-entry repository ({@code DocumentRepository}) reads its answers with
 * ({@link Converters}), the view models of the week and of a day's change history ({@link
 * ViewModels}), with the day sheet, and of a day's editor (route timeentry/day), and their keys ({@link
 * Keys}); the app's event stream carries a day's saving back to its week.
 */
@Module
public final class TimeEntryModule {
  /**
   * Never instantiated; only the nested modules carry bindings.
   */
  private TimeEntryModule() {}

  /**
   * Abstract and holding only static providers, so Dagger calls them without a module instance.
   */
  @Module
  public abstract static class Converters {
    /**
     * Only the bloc-info mapper comes from the graph; it is handed down to the day-detail
     * converter, two levels into the tree.
     */
    @Provides
    static LoggedMapper<TimeEntryDetailOutput, TimeEntryDetail> timeEntryDetailConverter(
        LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter) {
      // One off-status converter instance is used twice, by the day-detail converter and by the
      // enums converter; each call of this provider builds a fresh tree.
      TimeEntryDetailDayOffStatusConverter offConverter = new TimeEntryDetailDayOffStatusConverter();
      // This cell converter goes only into the bottom-sheet converter of each day.
      TimeEntryDetailCellConverter cellConverter = new TimeEntryDetailCellConverter(
          new TimeEntryDetailCellTimeConverter(), new TimeEntryDetailCellOffConverter());
      // Top of the tree: chips, days (status, bottom sheet, and day detail with its time ranges)
      // and enums, so changing a constructor below means changing this nesting.
      return new TimeEntryDetailConverter(new TimeEntryDetailChipConverter(),
          new TimeEntryDetailDayConverter(new TimeEntryDetailDayStatusConverter(),
              new TimeEntryDetailDayBottomSheetConverter(cellConverter),
              new TimeEntryDetailDayDetailConverter(new TimeEntryDetailDayDetailTimeConverter(new TimeRangeMapper()),
                  offConverter, blocInfoConverter)),
          new TimeEntryDetailEnumsConverter(offConverter));
    }

    /**
     * Takes nothing from the graph and builds its own cell converter, so the two mappers share no
     * converter instance.
     */
    @Provides
    static LoggedMapper<TimeEntryGetDetailHistoryPageOutput, TimeEntryGetDetailHistoryPage> timeEntryHistoryConverter() {
      return new TimeEntryGetDetailHistoryPageConverter(new TimeEntryGetDetailHistorySectionConverter(
          new TimeEntryDetailCellConverter(new TimeEntryDetailCellTimeConverter(), new TimeEntryDetailCellOffConverter())));
    }
  }

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(TimeEntryDetailViewModel.class)
    @HiltViewModelMap
    static ViewModel timeEntryDetailViewModel(
        SavedStateHandle savedStateHandle,
        LoggedMapper<Throwable, String> errorMessageMapper,
        EventRelay.Factory uiEventStreamFactory,
        EventRelay appEventStream,
        NavigationStream navigationStream,
        DocumentRepository timeEntryRepository,
        StemCellFactory.Dependencies cellBuilderDependencies,
        ShowcasePageConfig.ShowcasePageConfigBuilder configFactory,
        TimesheetTrackers timesheetTrackers,
        FlowListHolder tutorialShouldShowModalUseCase) {
      // One page builder serves every dialog the lambda below creates, so all day sheets of one
      // view model share it.
      TimeEntryDetailPageBuilder sheetBuilder = new TimeEntryDetailPageBuilder(cellBuilderDependencies);
      // The same appEventStream fills two constructor parameters. The lambda takes (day,
      // bottomSheet, dayDetail) while the dialog wants bottomSheet, then day, then dayDetail, so
      // reordering either list changes which value goes where.
      return new TimeEntryDetailViewModel(savedStateHandle, errorMessageMapper, uiEventStreamFactory, appEventStream,
          appEventStream, new TimeEntryNavigatorImpl(navigationStream), new GetTimeEntryDetailUseCase(timeEntryRepository),
          new TimeEntryDetailStemFactory(cellBuilderDependencies),
          (day, bottomSheet, dayDetail) -> new TimeEntryDetailDialog(bottomSheet, day, dayDetail, sheetBuilder,
              timesheetTrackers, configFactory),
          navigationStream, timesheetTrackers, tutorialShouldShowModalUseCase);
    }

    @Provides
    @IntoMap
    @ClassKey(TimeEntryDetailHistoryViewModel.class)
    @HiltViewModelMap
    static ViewModel timeEntryDetailHistoryViewModel(
        SavedStateHandle savedStateHandle,
        LoggedMapper<Throwable, String> errorMessageMapper,
        EventRelay.Factory uiEventStreamFactory,
        DocumentRepository timeEntryRepository,
        StemCellFactory.Dependencies cellBuilderDependencies) {
      // The history view model gets its own use case and detail builder, and no navigator.
      return new TimeEntryDetailHistoryViewModel(savedStateHandle, errorMessageMapper, uiEventStreamFactory,
          new GetTimeEntryDetailHistoryUseCase(timeEntryRepository), new TimeEntryDetailBuilder(cellBuilderDependencies));
    }

    @Provides
    @IntoMap
    @ClassKey(TimeEntryDayDetailViewModel.class)
    @HiltViewModelMap
    static ViewModel timeEntryDayDetailViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        UserMessenger headsUpStream,
        NavigationStream navigationStream,
        EventRelay appEventStream,
        DocumentRepository timeEntryRepository,
        StemCellFactory.Dependencies cellBuilderDependencies,
        TimesheetTrackers timesheetTrackers) {
      // The save use case and the view model get the same appEventStream; the text source is a
      // TimeEntryTextSource wrapping the cell dependencies' text source, not an injected one.
      return new TimeEntryDayDetailViewModel(savedStateHandle, uiEventStreamFactory, headsUpStream,
          new TimeEntryDetailDayController(cellBuilderDependencies), navigationStream,
          new SaveTimeEntryUseCase(appEventStream, timeEntryRepository), appEventStream,
          new TimeEntryTextSource(cellBuilderDependencies.getTextSource()), timesheetTrackers);
    }
  }

  /**
   * One key-set entry per view model in ViewModels, under the same class key.
   */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(TimeEntryDetailViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean timeEntryDetailViewModel() {
      // The value is always true; only the entry's presence under its key matters.
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(TimeEntryDetailHistoryViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean timeEntryDetailHistoryViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(TimeEntryDayDetailViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean timeEntryDayDetailViewModel() {
      return true;
    }
  }
}
