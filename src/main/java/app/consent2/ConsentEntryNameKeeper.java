/*
 * Keeps the same entry name text as a mutable public static string.
 */
package app.consent2;

public abstract class ConsentEntryNameKeeper {
    public static String entryName = "ta.e";
}
