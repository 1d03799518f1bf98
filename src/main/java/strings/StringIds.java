package strings;

import com.soldania.R;

/**
 * Titles of the absence/delay hub (AbsenceLateHomeFragment).
 */
public abstract class StringIds {
  public static int absenceLateHomeTitle = R.string.ralrefen_home_title;

  /** The health and safety page's title (ProfileHealthFragment). */
  public static int profileHealthTitle = R.string.views_health_security_main;
}
