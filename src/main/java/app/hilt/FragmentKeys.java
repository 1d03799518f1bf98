/*
 * Holds one class-name string in a non-final static field, equal to FragmentTags.className.
 */
package app.hilt;

public abstract class FragmentKeys {
  public static String className = "Qi.k";
}
