/*
 * Holds the same string as DocumentPickerClassNames in its own separately reassignable static
 * field.
 */
package app.documentpicker.di;

public abstract class DocumentPickerClassNamesAlt {

    public static String className = "Pg.e";
}
