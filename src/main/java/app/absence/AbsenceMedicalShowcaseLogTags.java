/*
 * Holds a mutable public static string tag, equal to AbsenceMedicalShowcaseTags.tag.
 */
package app.absence;

public abstract class AbsenceMedicalShowcaseLogTags {

    public static String tag = "Bc.m";
}
