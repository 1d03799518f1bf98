/*
 * Holds a class-name string in a non-final public static field that callers can reassign.
 */
package torrotro;

public abstract class AddDegreeClassNames {

    public static String className = "Po.o";
}
