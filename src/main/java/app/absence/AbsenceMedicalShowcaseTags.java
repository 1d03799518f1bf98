/*
 * Holds a mutable public static string tag, equal to AbsenceMedicalShowcaseLogTags.tag.
 */
package app.absence;

public abstract class AbsenceMedicalShowcaseTags {

    public static String tag = "Bc.m";
}
