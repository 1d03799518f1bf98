/*
 * Static setters that each assign one dependency straight into a TimesheetDayFragment field, a
 * ValueProvider, a NavigationStream or a UsageTracker; the value is stored as given, null
 * included.
 */
package timesheet.day;

import app.jalvinex.helper.ValueProvider;
import app.tracking.UsageTracker;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.timesheet.details.day.TimesheetDayFragment;

public abstract class TimesheetDayFragmentInjections
{
	public static void injectAdapterLazy (TimesheetDayFragment fragment, ValueProvider value)
	{
		fragment.adapterLazy = value;
	}

	public static void injectNavigationStream (TimesheetDayFragment fragment, NavigationStream value)
	{
		fragment.navigationStream = value;
	}

	public static void injectFormatter (TimesheetDayFragment fragment, UsageTracker value)
	{
		fragment.formatter = value;
	}
}
