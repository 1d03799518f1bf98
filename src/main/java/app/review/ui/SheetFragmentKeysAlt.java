/*
 * Repeats SheetFragmentKeys' string in a separate field, so reassigning one leaves the other
 * unchanged.
 */
package app.review.ui;

public abstract class SheetFragmentKeysAlt {
    public static String fragmentKeyNameAlt = "ya.h";
}
