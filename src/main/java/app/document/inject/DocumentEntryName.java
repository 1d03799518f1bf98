/*
 * Holds one public static, non-final string that any code can read or reassign.
 */
package app.document.inject;

public abstract class DocumentEntryName {
    public static String entryClassName = "yg.i";
}
