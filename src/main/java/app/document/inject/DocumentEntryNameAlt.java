/*
 * Repeats DocumentEntryName's string in a separate field, so reassigning one leaves the other
 * unchanged.
 */
package app.document.inject;

public abstract class DocumentEntryNameAlt {
    public static String entryClassNameAlt = "yg.i";
}
