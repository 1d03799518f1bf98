/*
 * Holds the same string as AddDegreeClassNames in its own separately reassignable static field.
 */
package torrotro;

public abstract class AddDegreeClassNamesAlt {

    public static String className = "Po.o";
}
