/*
 * Holds a single public, reassignable static string tag for shared use.
 */
package app.feature.cookie;

public abstract class LogTags {

    public static String tag = "Ff.j";

}
