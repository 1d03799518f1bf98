package app.meldenia;

public abstract class MeldeNiaLogTags {
    /**
     * Mutable static that is not final; it holds the same value as MeldeNiaTags.TAG.
     */
    public static String TAG = "se.h";
}
