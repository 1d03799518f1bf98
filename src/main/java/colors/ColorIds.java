package colors;

import com.soldania.R;

/**
 * Color resources of the UI kit.
 */
public abstract class ColorIds {
  /** The label color of the dialogs' action buttons. */
  public static int dialogActionText = R.color.uikit_dialog_action_text;
  /** The line joining the indicators of a timeline. */
  public static int timelineLine = R.color.compose_timeline_line;
}
