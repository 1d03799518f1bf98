/*
 * Injector for TimeEntryDetailFragment that FragmentEntryPoints includes among its inherited
 * interfaces.
 */
package app.timeentry5;

import com.soldania.feature.timeentry.detail.TimeEntryDetailFragment;

public interface TimeEntryDetailView {

  void injectFragment(TimeEntryDetailFragment timeEntryDetailFragment);
}
