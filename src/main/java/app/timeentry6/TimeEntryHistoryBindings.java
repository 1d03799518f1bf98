/*
 * Writes the given NavigationStream into the fragment's navigationStream field with no checks; a
 * null fragment throws NullPointerException.
 */
package app.timeentry6;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.timeentry.history.TimeEntryDetailHistoryFragment;

public abstract class TimeEntryHistoryBindings {
  public static void injectNavigationStream(TimeEntryDetailHistoryFragment fragment, NavigationStream navigationStream) {
    fragment.navigationStream = navigationStream;
  }
}
