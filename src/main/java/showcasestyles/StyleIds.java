/*
 * Exposes the style resource id used by default for showcase dialogs.
 */
package showcasestyles;

/**
 * Showcase themes.
 */
public abstract class StyleIds {
  public static int defaultVariant = R.style.dialogs_showcase_dialog;
}
