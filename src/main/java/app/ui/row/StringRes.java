package app.ui.row;

import com.soldania.R;

/** The success sheet of a CET bonus choice (app.meldenia.CetShowcaseDeepLinkHandler, success/cet/bonus/update). */
public abstract class StringRes {
  public static int cetShowcaseTitle = R.string.success_cet_bonus_update_title;
  public static int cetShowcaseMessage = R.string.success_cet_bonus_update_message;
}
