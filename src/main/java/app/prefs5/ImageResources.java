package app.prefs5;

import com.soldania.R;

/**
 * The images that the timesheet bindings of app.databinding2 show.
 */
public abstract class ImageResources {
  public static final int detailRowImage = R.drawable.timesheet_estimated_availability;
}
