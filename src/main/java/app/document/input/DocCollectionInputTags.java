/*
 * Holds the same TAG value as DocCollectionInputKeys. It is also non-final and reassignable.
 */
package app.document.input;

public abstract class DocCollectionInputTags {
    public static String TAG = "gg.i";
}
