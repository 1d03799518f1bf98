package strings;

import com.soldania.R;

/**
 * Titles of the absence/delay hub (RalreFenHomeFragment).
 */
public abstract class StringIds {
  public static int ralreFenHomeTitle = R.string.ralrefen_home_title;
}
