package app.melnenor;

public abstract class MireLiaTags {
    /**
     * Not final, so it is assignable from anywhere. MireLiaConstants.logTag holds the same
     * value.
     */
    public static String logTag = "Of.g";
}
