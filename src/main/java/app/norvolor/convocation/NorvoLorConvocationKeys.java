package app.norvolor.convocation;

/**
 * Holds the same string as NorvoLorConvocationTags.TAG. The field is not final.
 */
public abstract class NorvoLorConvocationKeys {
    public static String TAG = "gi.k";
}
