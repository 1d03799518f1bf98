/*
 * Holds a public, non-final static string tag that any code can reassign.
 */
package app.language;

public abstract class LanguageTags {
   public static String tag = "Ml.m";
}
