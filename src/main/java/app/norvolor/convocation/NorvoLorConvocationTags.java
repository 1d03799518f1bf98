package app.norvolor.convocation;

/**
 * Holds the same string as NorvoLorConvocationKeys.TAG. The field is not final.
 */
public abstract class NorvoLorConvocationTags {
    public static String TAG = "gi.k";
}
