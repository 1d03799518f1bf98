package res;

import com.soldania.R;

/**
 * String resources of the shared use cases and dialogs.
 */
public abstract class StringRes {
  public static int copiedToClipboard = R.string.profile_copied_to_clipboard;
}
