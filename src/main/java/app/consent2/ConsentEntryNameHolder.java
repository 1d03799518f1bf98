/*
 * Holds a fixed entry name in a mutable public static string.
 */
package app.consent2;

public abstract class ConsentEntryNameHolder {
    public static String entryName = "ta.e";
}
