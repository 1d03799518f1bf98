/*
 * Holds a public, non-final static key string, so any code may reassign it.
 */
package app.preview.viewmodel;

public abstract class PreviewRouteTags {
    public static String keyName = "Lg.l";
}
