package app.showcase4;

import com.soldania.R;

/**
 * Strings of the my-missions page's history card and of its empty state.
 */
public abstract class StringRes {
  public static int missionHistoryTitle = R.string.missions_history_card_title;

  public static int missionHistorySubtitle = R.string.missions_history_card_subtitle;

  public static int missionHistoryErrorMessage = R.string.missions_empty_message;

  public static int missionHistoryErrorRetry = R.string.missions_empty_retry;
}
