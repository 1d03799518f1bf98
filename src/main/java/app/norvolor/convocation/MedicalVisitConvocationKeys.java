/*
 * Exposes TAG as a public static string field that can be reassigned.
 */
package app.norvolor.convocation;

public abstract class MedicalVisitConvocationKeys {
    public static String TAG = "gi.k";
}
