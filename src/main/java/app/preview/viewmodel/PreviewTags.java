/*
 * Holds the same key string as PreviewRouteTags, but in a separate field that can be reassigned.
 */
package app.preview.viewmodel;

public abstract class PreviewTags {
    public static String keyName = "Lg.l";
}
