/*
 * Holds one public static string, injectorPackage, inside an abstract class that cannot be
 * instantiated.
 */
package history.injection;

public abstract class HistoryConstants {
    public static String injectorPackage = "ih.i";
}
