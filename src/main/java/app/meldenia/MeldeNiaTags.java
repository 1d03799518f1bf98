package app.meldenia;

public abstract class MeldeNiaTags {
    /**
     * Mutable static that is not final; it holds the same value as MeldeNiaLogTags.TAG.
     */
    public static String TAG = "se.h";
}
