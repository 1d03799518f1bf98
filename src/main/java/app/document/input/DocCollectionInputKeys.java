/*
 * Holds one public static TAG string that is not final, so callers can reassign it.
 */
package app.document.input;

public abstract class DocCollectionInputKeys {
    public static String TAG = "gg.i";
}
