package app.resources;

import com.soldania.R;

/** Strings of the cash advance screens' content descriptions. */
public final class StringIds {
  private StringIds() {}

  public static final int withdrawalDetailsDescription = R.string.cash_advance_withdrawal_details_description;
  public static final int historyContentDescription = R.string.cash_advance_history_content_description;
}
