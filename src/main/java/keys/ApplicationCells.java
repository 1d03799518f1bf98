package keys;

import com.soldania.R;

/**
 * Row ids of the my-applications page.
 */
public abstract class ApplicationCells {
  /** The tab control; ApplicationFragment.onPageSelected reacts to it alone. */
  public static int segmentedControl = R.id.applications_segmented_control;
}
