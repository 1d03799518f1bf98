package dialogstrings;

import com.soldania.R;

/**
 * String resources of the dialogs' own views.
 */
public abstract class DialogStrings {
  /** The description set on a shown dialog's content view. */
  public static int stringHint = R.string.uikit_dialog_description;
}
