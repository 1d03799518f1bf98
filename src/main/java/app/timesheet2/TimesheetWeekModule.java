/*
 * Builds the week's view model by hand in one Hilt view-model-map provider and registers its class
 * key in the matching key set. Everything other than the injected parameters is created with new
 * inside the provider, so each view model gets its own row builder, use cases, navigator and
 * preference wrapper. The three confirmation dialogs are passed as lambdas that build a new dialog
 * on each call, while the straddling-month dialog is a single instance made up front.
 */
package app.timesheet2;

import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.finance.timesheet.TimesheetDetailsUseCase;
import app.finance.timesheet.ValidateDisputeUseCase;
import app.finance.timesheet.ValidateTimesheetUseCase;
import app.jalvevex.events.EventRelay;
import app.prefs5.CompanySpecificityPrefs;
import app.repository.TimesheetRepository;
import app.timesheet.TimesheetNavigator;
import com.soldania.core.data.model.system.EnabledFeatures;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.TimesheetTrackers;
import com.soldania.feature.timesheet.details.week.android.dialog.ConfirmLeaveTimesheetDialog;
import com.soldania.feature.timesheet.details.week.android.dialog.ConfirmValidateTimesheetDialog;
import com.soldania.feature.timesheet.details.week.android.dialog.ConfirmValidateTimesheetDisputeDialog;
import com.soldania.feature.timesheet.details.week.android.dialog.TimesheetStraddlingMonthDialog;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import text.TextSource;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The timesheet week: its view model ({@link ViewModels}, with its use cases, page builder,
 * dialogs and navigator) and its key ({@link Keys}); the app's event stream carries the week's
 * validation to the other timesheet screens.
 */
public final class TimesheetWeekModule {
  /**
   * Never instantiated; the nested modules carry the bindings.
   */
  private TimesheetWeekModule() {}

  /**
   * Abstract with a static provider, so Dagger needs no module instance.
   */
  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(WeeklyTimesheetViewModel.class)
    @HiltViewModelMap
    static ViewModel weeklyTimesheetViewModel(
        SavedStateHandle savedStateHandle,
        LoggedMapper<Throwable, String> errorMessageMapper,
        EventRelay.Factory uiEventStreamFactory,
        UserMessenger headsUpStream,
        EventRelay appEventStream,
        StemCellFactory.Dependencies cellBuilderDependencies,
        TimesheetRepository timesheetRepository,
        TextSource textSource,
        TimesheetTrackers timesheetTrackers,
        NavigationStream navigationStream,
        DeepLinkFactory deepLinkFactory,
        EnabledFeatures enabledFeatures,
        SharedPreferences preferences) {
      // The three use cases wrap the same repository. The dispute dialog lambda takes the company
      // name, the leave dialog lambda an event, and the validate dialog lambda nothing. The same
      // navigation stream goes both to the navigator and to the view model itself.
      return new WeeklyTimesheetViewModel(savedStateHandle, errorMessageMapper, uiEventStreamFactory, headsUpStream,
          appEventStream, new CellListBuilder(cellBuilderDependencies),
          new TimesheetDetailsUseCase(timesheetRepository), new ValidateTimesheetUseCase(timesheetRepository),
          new ValidateDisputeUseCase(timesheetRepository),
          companyName -> new ConfirmValidateTimesheetDisputeDialog(companyName, textSource, timesheetTrackers),
          () -> new ConfirmValidateTimesheetDialog(timesheetTrackers),
          event -> new ConfirmLeaveTimesheetDialog(event, timesheetTrackers),
          textSource, new TimesheetStraddlingMonthDialog(textSource, timesheetTrackers), timesheetTrackers,
          new TimesheetNavigator(navigationStream, deepLinkFactory), navigationStream, enabledFeatures,
          new CompanySpecificityPrefs(preferences));
    }
  }

  /**
   * Key-set twin of the provider above under the same class key; the value is always true and only
   * the entry counts.
   */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(WeeklyTimesheetViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean weeklyTimesheetViewModel() {
      return true;
    }
  }
}
