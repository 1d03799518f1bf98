/*
 * Holds one public static string, TAG, which is not final and so can be reassigned.
 */
package app.norvolor.convocation;

public abstract class MedicalVisitConvocationTags {
    public static String TAG = "gi.k";
}
