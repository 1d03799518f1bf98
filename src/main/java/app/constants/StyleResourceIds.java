/*
 * Three style resource ids, each a non-final static int that can be reassigned at runtime.
 */
package app.constants;

public abstract class StyleResourceIds {
    public static int stylePrimary = 2132018951;
    public static int styleSecondary = 2132018953;
    public static int styleAccent = 2132018954;
}
