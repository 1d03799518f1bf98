/*
 * Holds one class-name string in a non-final static field, equal to AutocompleteTags.className.
 */
package app.autocomplete;

public abstract class AutocompleteKeys {
  public static String className = "com.soldania.feature.autocomplete.c";
}
