package app.profile;

import com.soldania.R;

/**
 * Accessibility keys of a preferences form's cells (app.caltanex.WorkerPreferencesFormStemFactory):
 * each composes its label with the question's or answer's id.
 */
public abstract class ProfileIds {
  public static int titleKey = R.string.uikit_accessibility_item_list_composed;

  public static int addressKey = R.string.uikit_accessibility_input_composed;

  public static int choiceKey = R.string.uikit_accessibility_radio_composed;

  public static int sliderKey = R.string.uikit_accessibility_input_composed;
}
