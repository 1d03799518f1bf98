package meldenia;

public abstract class MeldeNiaRouteNames {
    /**
     * Same value as MeldeNiaRouteKeys.className; keep both in step.
     */
    public static String className = "ve.n";
}
