/*
 * Holds one class-name string in a non-final static field, equal to AutocompleteKeys.className.
 */
package app.autocomplete;

public abstract class AutocompleteTags {
  public static String className = "com.soldania.feature.autocomplete.c";
}
