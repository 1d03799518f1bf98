package timesheet;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import com.soldania.core.navigation.NavigationStream;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The timesheet break editor: its view model ({@link ViewModels}: the app's event stream carries
 * the edited break to the day editor; the rows' time formatter shows its times) and its key
 * ({@link Keys}).
 */
public final class TimesheetBreakModule {
  private TimesheetBreakModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(TimesheetBreakViewModel.class)
    @HiltViewModelMap
    static ViewModel timesheetBreakViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay appEventStream,
        EventRelay.Factory uiEventStreamFactory,
        StemCellFactory.Dependencies cellBuilderDependencies,
        NavigationStream navigationStream) {
      return new TimesheetBreakViewModel(savedStateHandle, appEventStream, uiEventStreamFactory,
          cellBuilderDependencies.getTimeFormatter(), navigationStream);
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(TimesheetBreakViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean timesheetBreakViewModel() {
      return true;
    }
  }
}
