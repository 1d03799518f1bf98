package timeentry.detail;

import com.soldania.feature.timeentry.day.TimeEntryDetailDayFragment;

/**
 * Implementations fill the time entry day editor's injected fields.
 */
public interface TimeEntryDayFragmentComponent {
  void injectFragment(TimeEntryDetailDayFragment fragment);
}
