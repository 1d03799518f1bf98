/*
 * Registers the timesheet day view model with Hilt's view-model map in two halves. ViewModels says
 * how to build it under the TimesheetDayViewModel class key, and Keys puts that same class key
 * into the key set. The cell factory, save use case, no-break dialog, break validator and
 * navigator are created here with new, so only their inputs come from the graph.
 */
package timesheet.day;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.finance.timesheet.SetTimesheetDayHoursUseCase;
import app.jalvevex.events.EventRelay;
import app.repository.TimesheetRepository;
import app.timesheet.TimesheetNavigator;
import app.timesheet.validation.TimesheetBreakValidator;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.TimesheetTrackers;
import com.soldania.feature.timesheet.details.day.android.dialog.ConfirmNoBreakDialog;
import feedback.message.UserMessenger;
import text.TextSource;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The timesheet day editor: its view model ({@link ViewModels}, with its page builder, save use
 * case, no-break confirmation, break validator and navigator) and its key ({@link Keys}); the app's
 * event stream carries the break editor's changes to it.
 */
public final class TimesheetDayModule {
  /**
   * Only static nested modules live here, so the outer class is a holder that cannot be
   * instantiated from outside.
   */
  private TimesheetDayModule() {}

  @Module
  public abstract static class ViewModels {
    /**
     * The class key here must match the one in Keys, or the view model's construction and its
     * key-set entry would not pair up.
     */
    @Provides
    @IntoMap
    @ClassKey(TimesheetDayViewModel.class)
    @HiltViewModelMap
    static ViewModel timesheetDayViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        UserMessenger headsUpStream,
        EventRelay appEventStream,
        StemCellFactory.Dependencies cellBuilderDependencies,
        TextSource textSource,
        TimesheetRepository timesheetRepository,
        TimesheetTrackers timesheetTrackers,
        NavigationStream navigationStream,
        DeepLinkFactory deepLinkFactory) {
      // Each call builds fresh helpers, so every view model gets its own. The arguments follow the
      // constructor's order. textSource goes both to the view model and to the dialog,
      // timesheetTrackers to the dialog and the view model, and navigationStream to the navigator
      // and the view model.
      return new TimesheetDayViewModel(savedStateHandle, uiEventStreamFactory, headsUpStream, appEventStream,
          new TimesheetDayCellFactory(cellBuilderDependencies), textSource,
          new SetTimesheetDayHoursUseCase(timesheetRepository), new ConfirmNoBreakDialog(textSource, timesheetTrackers),
          new TimesheetBreakValidator(), new TimesheetNavigator(navigationStream, deepLinkFactory), navigationStream,
          timesheetTrackers);
    }
  }

  @Module
  public abstract static class Keys {
    /**
     * Only the class key counts in the key set; the method returns a fixed true as the entry's
     * value.
     */
    @Provides
    @IntoMap
    @ClassKey(TimesheetDayViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean timesheetDayViewModel() {
      return true;
    }
  }
}
