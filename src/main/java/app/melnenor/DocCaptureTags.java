/*
 * Holds one public, non-final static string with the same text as DocCaptureConstants.logTag.
 */
package app.melnenor;

public abstract class DocCaptureTags {
    public static String logTag = "Of.g";
}
