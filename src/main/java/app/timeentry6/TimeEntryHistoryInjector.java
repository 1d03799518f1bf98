/*
 * Contract with one method that receives the TimeEntryDetailHistoryFragment to be injected.
 */
package app.timeentry6;

import com.soldania.feature.timeentry.history.TimeEntryDetailHistoryFragment;

public interface TimeEntryHistoryInjector {
  void injectFragment(TimeEntryDetailHistoryFragment fragment);
}
