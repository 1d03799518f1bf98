/*
 * Holds a public, non-final static string tag that any code can reassign.
 */
package app.debug.menu;

public abstract class SettingsTags {
   public static String tag = "Mm.o";
}
