/*
 * Exposes a public, non-final static string that any code may read or reassign.
 */
package app.facematch.injection;

public abstract class FaceMatchKeyHolder {
    public static String key = "Tg.j";
}
