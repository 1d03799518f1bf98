/*
 * Static setters that write into TimesheetListFragment's fields: a ValueProvider into adapterLazy
 * and a NavigationStream into navigationStream.
 */
package app.timesheet3;

import app.jalvinex.helper.ValueProvider;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.timesheet.list.TimesheetListFragment;

public abstract class TimesheetListFields {
  public static void setPresenter(TimesheetListFragment instance, ValueProvider presenter) {
    instance.adapterLazy = presenter;
  }

  public static void setNavigator(TimesheetListFragment instance, NavigationStream navigator) {
    instance.navigationStream = navigator;
  }
}
