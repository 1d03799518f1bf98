/*
 * Holds a class-name string in a non-final public static field, so callers can reassign it.
 */
package app.documentpicker.di;

public abstract class DocumentPickerClassNames {

    public static String className = "Pg.e";
}
