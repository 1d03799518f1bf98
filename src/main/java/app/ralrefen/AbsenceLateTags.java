/*
 * Holds a public, non-final static string tag that any code can reassign.
 */
package app.ralrefen;

public abstract class AbsenceLateTags {
   public static String tag = "Mc.m";
}
