/*
 * Holds one class-name string in a non-final static field, equal to FragmentKeys.className.
 */
package app.hilt;

public abstract class FragmentTags {
  public static String className = "Qi.k";
}
