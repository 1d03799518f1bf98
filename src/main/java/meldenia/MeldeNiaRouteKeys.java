package meldenia;

public abstract class MeldeNiaRouteKeys {
    /**
     * Same value as MeldeNiaRouteNames.className; keep both in step.
     */
    public static String className = "ve.n";
}
