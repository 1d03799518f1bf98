package keys;

import com.soldania.R;

/**
 * The my-applications page's list and the values its tabs carry beside their labels (the count
 * that the tab control draws as a badge; 0 draws none).
 */
public abstract class ApplicationTabs {
  public static int screen = R.id.applications_list;

  public static int leftTab = 0;

  public static int middleTab = 0;

  public static int rightTab = 0;
}
