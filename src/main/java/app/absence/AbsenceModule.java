/*
 * Wires the absence and delay screens. absenceDataSource builds AbsenceRepositoryImpl over the API
 * provider with one converter chain per response kind. fetchSummaryAction wraps that DataSource2
 * in FetchSummaryUseCase, and absenceLateTracker wraps UsageTracker. The nested ViewModels module
 * puts AbsenceListViewModel into Hilt's view-model map under its class, and Keys adds that same
 * class to the key set. The two keys must match.
 */
package app.absence;

import androidx.lifecycle.ViewModel;

import absence.row.AbsenceListViewModel;
import absencelist.PageBuilder;
import app.absence2.AbsenceLateTrackerImpl;
import app.cell3.StemCellFactory;
import app.data.usecase.FetchSummaryUseCase;
import app.jalvevex.events.EventRelay;
import app.melnenor.DocCaptureFlowHelper;
import app.network.ApiServiceProvider;
import app.ralrefen.mapper.AbsenceListCellConverter;
import app.ralrefen.mapper.AbsenceListPageConverter;
import app.ralrefen.mapper.AbsenceListSectionConverter;
import app.ralrefen.mapper.DelayListCellConverter;
import app.ralrefen.mapper.DelayListPageConverter;
import app.ralrefen.mapper.DelayListSectionConverter;
import app.ralrefen.mapper.AbsenceLateMissionCellConverter;
import app.ralrefen.mapper.AbsenceLateMissionPageConverter;
import app.ralrefen.mapper.AbsenceLateMissionSectionConverter;
import app.ralrefen.mapper.ShiftAbsenceConverter;
import app.ralrefen.mapper.WorkerContactReasonConverter;
import app.ralrefen.mapper.WorkerContactReasonListConverter;
import app.repository.DataSource2;
import app.repository3.AbsenceRepositoryImpl;
import app.tracking.UsageTracker;
import com.soldania.core.data.model.ds.DSBlocInfo;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.AbsenceLateTracker;
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dalmedex.FetchSummaryAction;
import format.LoggedMapper;

/**
 * Absences and delays: the server source (AbsenceLateApi through AbsenceRepositoryImpl and its
 * converters), the use cases and tracker (singleton component), the absence list's view model
 * (view-model component, {@link ViewModels}) with its key in the activity's key set ({@link Keys}).
 */
@Module
public abstract class AbsenceModule {
  /**
   * Private constructor: the class only holds static providers and nested modules and is never
   * instantiated.
   */
  private AbsenceModule() {}

  /**
   * Each page converter wraps a section converter, which wraps a cell converter, so a response is
   * mapped from its rows up to its page. The absence list page also takes the injected bloc info
   * converter.
   */
  @Provides
  @SuppressWarnings({"unchecked", "rawtypes"})
  static DataSource2 absenceDataSource(ApiServiceProvider serviceProvider,
      LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter) {
    // The locals use the raw LoggedMapper type, which drops their generic types; that is why the
    // unchecked and raw warnings are suppressed.
    LoggedMapper missionPage = new AbsenceLateMissionPageConverter(
        new AbsenceLateMissionSectionConverter(new AbsenceLateMissionCellConverter()));
    LoggedMapper absenceListPage = new AbsenceListPageConverter(
        new AbsenceListSectionConverter(new AbsenceListCellConverter()), blocInfoConverter);
    LoggedMapper delayListPage = new DelayListPageConverter(
        new DelayListSectionConverter(new DelayListCellConverter()));
    // Maps the list of contact reasons by applying WorkerContactReasonConverter to each one.
    LoggedMapper reasonList = new WorkerContactReasonListConverter(new WorkerContactReasonConverter());
    LoggedMapper shiftAbsence = new ShiftAbsenceConverter();
    // The converters are passed by position. Because they are raw types, a swapped pair still
    // compiles and only goes wrong at run time, so keep this order in step with the repository's
    // constructor.
    return new AbsenceRepositoryImpl(serviceProvider, missionPage, absenceListPage, delayListPage,
        reasonList, shiftAbsence);
  }

  /**
   * Unscoped, so each injection of FetchSummaryAction gets a new use case over a new repository
   * built by absenceDataSource.
   */
  @Provides
  static FetchSummaryAction fetchSummaryAction(DataSource2 dataSource) {
    return new FetchSummaryUseCase(dataSource);
  }

  @Provides
  static AbsenceLateTracker absenceLateTracker(UsageTracker usageTracker) {
    return new AbsenceLateTrackerImpl(usageTracker);
  }

  @Module
  public abstract static class ViewModels {
    /**
     * A new PageBuilder is made for each view model from the shared cell dependencies. The other
     * arguments go to the constructor in its parameter order.
     */
    @Provides
    @IntoMap
    @ClassKey(AbsenceListViewModel.class)
    @HiltViewModelMap
    static ViewModel absenceListViewModel(LoggedMapper<Throwable, String> errorMessageMapper,
        EventRelay.Factory uiEventStreamFactory, StemCellFactory.Dependencies cellBuilderDependencies,
        NavigationStream navigationStream, EventRelay appEventStream, DeepLinkFactory deepLinkFactory,
        DocCaptureFlowHelper docCaptureFlowHelper, FetchSummaryAction fetchSummaryAction,
        AbsenceLateTracker tracker) {
      return new AbsenceListViewModel(errorMessageMapper, uiEventStreamFactory,
          new PageBuilder(cellBuilderDependencies), navigationStream, appEventStream, deepLinkFactory,
          docCaptureFlowHelper, fetchSummaryAction, tracker);
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(AbsenceListViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean absenceListViewModel() {
      return true;
    }
  }
}
