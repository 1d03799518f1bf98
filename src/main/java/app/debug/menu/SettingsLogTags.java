/*
 * Holds a public, non-final static string tag that any code can reassign.
 */
package app.debug.menu;

public abstract class SettingsLogTags {
   public static String tag = "Mm.o";
}
