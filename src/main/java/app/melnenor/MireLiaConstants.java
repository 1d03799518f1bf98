package app.melnenor;

public abstract class MireLiaConstants {
    /**
     * Same value as MireLiaTags.logTag, but the two fields are independent and can drift.
     */
    public static String logTag = "Of.g";
}
