/*
 * Callback that receives a TimesheetWeekFragment instance; it has a single method.
 */
package app.timesheet2;

import com.soldania.feature.timesheet.details.week.TimesheetWeekFragment;

public interface TimesheetWeekListener {
    void onTimesheetWeek(TimesheetWeekFragment fragment);
}
