package strings;

import com.soldania.R;

/** Strings shared by several screens. */
public abstract class CommonStrings {
  public static int historyTitle = R.string.common_history_title;
}
