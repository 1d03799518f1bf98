package accessibility;

import app.ui.mapping.StringResources;

/** Accessibility descriptions that tag a row with what it stands for. */
public abstract class AccessibilityIds {
  /** Tags a contact method row with the method's type. */
  public static int contactMethod = StringResources.accessibilityLabel;
}
