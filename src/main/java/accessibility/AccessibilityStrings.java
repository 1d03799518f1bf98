package accessibility;

import com.soldania.R;

/**
 * String resources that describe controls to accessibility services.
 */
public abstract class AccessibilityStrings {
  /** Takes the button's role ("cancel", "confirm") as its one argument. */
  public static int stringButtonDescription = R.string.uikit_button_description;
  /** Describes a full-screen progress animation. */
  public static int CONTENT_DESCRIPTION = R.string.uikit_accessibility_animation;
}
