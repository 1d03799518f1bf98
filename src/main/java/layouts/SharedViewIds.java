package layouts;

import com.soldania.R;

/**
 * Row ids that list screens share: the error state whose tap retries a load, and the search button
 * row.
 */
public abstract class SharedViewIds {
  public static int retryItem = R.id.message_state;

  public static int searchButton = R.id.search_button;
}
