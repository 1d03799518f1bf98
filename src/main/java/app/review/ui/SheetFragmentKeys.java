/*
 * Holds one public static, non-final string that any code can read or reassign.
 */
package app.review.ui;

public abstract class SheetFragmentKeys {
    public static String fragmentKeyName = "ya.h";
}
