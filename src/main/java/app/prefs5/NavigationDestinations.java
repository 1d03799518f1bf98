package app.prefs5;

import com.soldania.R;

/**
 * The view ids that the timesheet bindings of app.databinding2 look up in their layouts.
 */
public abstract class NavigationDestinations {
  public static final int toolbar = R.id.toolbar;

  public static final int recyclerView = R.id.recycler_view;

  public static final int primaryGuideline = R.id.primary_guideline;

  public static final int secondaryGuideline = R.id.secondary_guideline;
}
