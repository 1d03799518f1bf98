/*
 * Exposes a second public, mutable static string, initialized to the same literal as
 * FaceMatchKeyHolder.
 */
package app.facematch.injection;

public abstract class FaceMatchKeyHolderAlt {
    public static String key = "Tg.j";
}
