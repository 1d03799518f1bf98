package app.pages;

/**
 * Holds a non-final public static String TAG with the same value as FlowTags.TAG.
 */
public abstract class FlowTagsSecondary {
  public static String TAG = "fl.l";
}
