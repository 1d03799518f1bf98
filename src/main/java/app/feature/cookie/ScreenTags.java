/*
 * Holds a public, reassignable static string tag with the same literal as LogTags.
 */
package app.feature.cookie;

public abstract class ScreenTags {

    public static String tag = "Ff.j";

}
