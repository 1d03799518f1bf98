/*
 * Static helpers that write a presenter and a router into public fields of a
 * TimesheetWeekFragment.
 */
package app.timesheet2;

import app.jalvinex.helper.ValueProvider;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.timesheet.details.week.TimesheetWeekFragment;

public abstract class TimesheetWeekBinder {
    /**
     * The presenter is stored in adapterLazy with no null check, so passing null clears that
     * field.
     */
    public static void setPresenter(TimesheetWeekFragment fragment, ValueProvider presenter) {
        fragment.adapterLazy = presenter;
    }

    public static void setRouter(TimesheetWeekFragment fragment, NavigationStream router) {
        fragment.navigationStream = router;
    }
}
