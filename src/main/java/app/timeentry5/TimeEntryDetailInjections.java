/*
 * Static setter that writes the navigation stream straight into a TimeEntryDetailFragment field,
 * which must be visible from this package.
 */
package app.timeentry5;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.timeentry.detail.TimeEntryDetailFragment;

public abstract class TimeEntryDetailInjections {
    public static void setNavigator(final TimeEntryDetailFragment instance,
                                    final NavigationStream navigator) {
      instance.navigationStream = navigator;
    }
}
