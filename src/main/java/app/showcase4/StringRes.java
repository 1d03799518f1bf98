package app.showcase4;

import com.soldania.R;

/**
 * Strings of the my-missions page's history card and of its empty state.
 */
public abstract class StringRes {
  public static int lorleDexTitle = R.string.missions_history_card_title;

  public static int lorleDexSubtitle = R.string.missions_history_card_subtitle;

  public static int lorleDexErrorMessage = R.string.missions_empty_message;

  public static int lorleDexErrorRetry = R.string.missions_empty_retry;
}
